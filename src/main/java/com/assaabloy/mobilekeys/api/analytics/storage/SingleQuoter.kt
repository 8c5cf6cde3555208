/*
 * Wraps a string in single quotes; the object can be passed wherever a (String) -> String function
 * is expected.
 */
package com.assaabloy.mobilekeys.api.analytics.storage

internal object SingleQuoter : (String) -> String {
    /**
     * For example, abc becomes 'abc'.
     */
    override fun invoke(param: String) = "'$param'"
}
