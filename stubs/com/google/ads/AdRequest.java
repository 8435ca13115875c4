// Stand-in for the ad SDK's request: the ad service is not rebuilt here (see README).
package com.google.ads;

public class AdRequest {
	/**
	 * Empty here, unlike the SDK, whose enum has error codes.
	 */
	public enum ErrorCode {
	}
}
