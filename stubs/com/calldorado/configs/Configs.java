// Stand-in for the Calldorado SDK configuration (com.calldorado.configs.Configs), which no registry here
// serves: the sub-configs with the getters the callers use, in the obfuscated form (a() ... j()) and the
// readable one (getAdConfig() ...); both forms reach the same values. Values start at plain defaults;
// premium and opt-in follow what the user did through com.calldorado.Calldorado.
package com.calldorado.configs;

import android.content.Context;

import com.calldorado.Calldorado;

import app.callinfo.RemoteConfig;

public class Configs {
    private final Context context;
    private final A a = new A();
    private final ClientConfig b = new ClientConfig();
    private final BlockConfig c = new BlockConfig();
    private final D d = new D();
    private final StatsConfig e = new StatsConfig();
    private final CallerIdConfig f = new CallerIdConfig();
    private final ConsentConfig h = new ConsentConfig();
    private final AdConfig j = new AdConfig();

    public Configs(Context context) {
        this.context = context;
    }

    public A a() { return a; }
    public ClientConfig b() { return b; }
    public BlockConfig c() { return c; }
    public D d() { return d; }
    public StatsConfig e() { return e; }
    public CallerIdConfig f() { return f; }
    public ConsentConfig h() { return h; }
    public AdConfig j() { return j; }
    public ClientConfig getClientConfig() { return b; }
    public BlockConfig getBlockConfig() { return c; }
    public StatsConfig getStatsConfig() { return e; }
    public CallerIdConfig getCallerIdConfig() { return f; }
    public ConsentConfig getConsentConfig() { return h; }
    public AdConfig getAdConfig() { return j; }

    public static class A {
        public boolean L;
        public int d0;
        public boolean L() { return L; }
        public int d0() { return d0; }
        public void R(int count) { d0 = count; }
    }

    public static class Changelist {
        public int changelistId;
        public int getChangelistId() { return changelistId; }
    }

    public static class ClientConfig {
        public RemoteConfig e;
        public Changelist t;
        public boolean h;
        public String providerJson;
        public RemoteConfig e() { return e; }
        public Changelist t() { return t; }
        public boolean h() { return h; }
        public String getProviderJson() { return providerJson; }
    }

    public static class BlockConfig {
        public int d, activeProfile;
        public boolean K, A, q;
        public int d() { return d; }
        public boolean K() { return K; }
        public boolean A() { return A; }
        public boolean q() { return q; }
        public int getActiveProfile() { return activeProfile; }
    }

    public static class D {
        public boolean r, J, i;
        public boolean r() { return r; }
        public boolean J() { return J; }
        public boolean i() { return i; }
    }

    public static class StatsConfig {
        public int i, C1, D, Z1, V, g1, n2, b1, t1;
        public long d;
        public boolean H0, M1, b0, e2, j1 = true, l2, q, v2, I0;
        public String N0, a2, o0;
        public int i() { return i; }
        public String N0() { return N0; }
        public String a2() { return a2; }
        public boolean M1() { return M1; }
        public boolean H0() { return H0; }
        public boolean j1() { return j1; }
        public boolean b0() { return b0; }
        public int V() { return V; }
        public int C1() { return C1; }
        public boolean e2() { return e2; }
        public int D() { return D; }
        public int Z1() { return Z1; }
        public long d() { return d; }
        public int g1() { return g1; }
        public int n2() { return n2; }
        public int b1() { return b1; }
        public boolean l2() { return l2; }
        public String o0() { return o0; }
        public boolean q() { return q; }
        public boolean v2() { return v2; }
        public boolean I0() { return I0; }
        public int t1() { return t1; }
        public boolean isAsyncStatsEnabled() { return H0; }
    }

    public static class CallerIdConfig {
        public boolean F, L, K, t = true;
        public int j, h, M, x;
        public boolean F() { return F; }
        public int j() { return j; }
        public boolean L() { return L; }
        public int h() { return h; }
        public boolean K() { return K; }
        public boolean t() { return t; }
        public int M() { return M; }
        public void setCallerIdX(int x) { this.x = x; }
        public void setCallerIdY(int y) { M = y; t = false; }
    }

    public class ConsentConfig {
        public boolean J;
        public String q, f;
        public boolean T;
        public String q() { return q; }
        public String f() { return f; }
        public boolean T() { return T; }
        public boolean J() { return J; }
        public boolean hasAdConsent() { return J; }
        /** Opt-in: the user accepted every condition. */
        public boolean g0() { return !Calldorado.getAcceptedConditions(context).containsValue(false); }
    }

    public class AdConfig {
        public int C, w, l, e, S, J;
        public String d, f0, q = "", adNetworkName;
        public boolean I, p, M, Y;
        public int C() { return C; }
        public int w() { return w; }
        public String d() { return d; }
        public int l() { return l; }
        public int e() { return e; }
        public boolean I() { return I; }
        public String q() { return q; }
        public boolean p() { return p; }
        public int S() { return S; }
        public int J() { return J; }
        public boolean M() { return M; }
        public boolean Y() { return Y; }
        public String f0() { return f0; }
        /** Not premium: no purchase was reported through Calldorado.n. */
        public boolean z() { return !context.getSharedPreferences("calldorado_conditions", 0).getBoolean("premium", false); }
        public boolean isPersonalizedAdsAllowed() { return Y; }
        public boolean isAdDebugStatsEnabled() { return M; }
        public boolean isAdTrackingEnabled() { return M; }
        public boolean shouldReportAdEvents() { return M; }
        public void updateAdNetworkName(String name) { adNetworkName = name; }
    }
}
