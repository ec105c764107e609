// Stand-in for the AdMob mediation adapter (com.google.ads.mediation.admob), which no registry here
// serves: the code only names its class for network extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
