/*
 * Holds a growable list of APDU commands in a public final field, which callers add to and read
 * directly; the list reference cannot be replaced.
 */
package com.assaabloy.mobilekeys.api.internal.apdu;

import com.assaabloy.seos.access.apdu.ApduCommand;

import java.util.ArrayList;
import java.util.List;

public final class ApduCommandList {
    public final List<ApduCommand> commands = new ArrayList<>();
}
