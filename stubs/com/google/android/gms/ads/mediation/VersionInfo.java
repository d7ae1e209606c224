// Stand-in for Google Mobile Ads (com.google.android.gms.ads.mediation).
package com.google.android.gms.ads.mediation;

public class VersionInfo {
}
