/*
 * Maps the checked radio button of a domain selector to a DomainType and passes it to the
 * DebugActivity's showDomain. Register it as a RadioGroup's listener; it keeps no state besides
 * the activity.
 */
package debug.ui

import android.widget.RadioGroup
import com.elronia.aos.R
import com.elronia.aos.common.DomainType
import com.elronia.aos.debug.DebugActivity

class DomainSelectListener(
    val activity: DebugActivity
) : RadioGroup.OnCheckedChangeListener {

    /**
     * Any checkedId outside the four listed buttons, including -1 when the group's selection is
     * cleared, shows nothing.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        if (checkedId == R.id.rb_uat_nf) {
            activity.showDomain(DomainType.UAT_NF)
        } else if (checkedId == R.id.rb_uat_gt) {
            activity.showDomain(DomainType.UAT_GT)
        } else if (checkedId == R.id.rb_prod_gt) {
            activity.showDomain(DomainType.PROD_GT)
        } else if (checkedId == R.id.rb_prod_nf) {
            activity.showDomain(DomainType.PROD_NF)
        }
    }

}
