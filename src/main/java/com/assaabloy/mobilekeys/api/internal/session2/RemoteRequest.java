/*
 * Builds and sends a GET request for a key session. The constructor passes every dependency
 * straight to SeosCommandProcessor. createSession forms the request string from the key id and
 * descriptor through StringDecoder.decodeArgs, then hands it to the given CredentialKind together
 * with the superclass's fetchResponse(). The resulting ApiResult is returned unchanged.
 */
package com.assaabloy.mobilekeys.api.internal.session2;

import com.assaabloy.mobilekeys.api.MobileKeysCallback;
import com.assaabloy.mobilekeys.api.internal.eligibility.DeviceInfo;
import com.assaabloy.mobilekeys.api.internal.cookies.ApiResult;
import com.assaabloy.mobilekeys.api.internal.cookies.CredentialKind;
import com.assaabloy.mobilekeys.api.internal.secureelement.seos.SeosAccessClient;
import com.assaabloy.mobilekeys.api.internal.statistics.EventLogger;

public final class RemoteRequest extends SeosCommandProcessor {

  public RemoteRequest(String keyId, String descriptor, DeviceInfo deviceInfo,
      CredentialKind cookies,
      SeosAccessClient rest,
      MobileKeysCallback callback,
      EventLogger stats) {
    super(keyId, descriptor, deviceInfo, cookies, rest, callback, stats);
  }

  /**
   * decodeArgs never reads its seed, length or timestamp parameters, so only the key id and
   * descriptor shape the string; they become the first and third format arguments around a decoded
   * middle piece. The body argument is null.
   */
  @Override
  public final ApiResult createSession(CredentialKind cookies) {
    return cookies
        .request((String) StringDecoder.decodeArgs(new Object[]{getKeyId(), getDescriptor()},
                -1484444296, 1484444296, (int) System.currentTimeMillis()),
            null,
            CredentialKind.HttpMethod.GET, fetchResponse());
  }
}
