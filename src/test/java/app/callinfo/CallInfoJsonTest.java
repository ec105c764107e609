package app.callinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.calldorado.CalldoradoApplication;
import com.calldorado.configs.Configs;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The JSON models, the event table SQL, the provider list and the language text sets. */
@RunWith(RobolectricTestRunner.class)
public class CallInfoJsonTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void serverConfigParsesAndComesBackFromStoredConfigs() throws Exception {
        // Hyphenated keys map to fields, and the nested wf-sprint object fills the waterfall
        // sprint fields.
        ServerConfig parsed = ServerConfig.fromJson(new JSONObject(
                "{\"ret\":0,\"calltime\":12,\"stats-dns\":\"s.example\",\"ctimo\":900,\"block-home\":true,\"wf-sprint\":{\"enabled\":true,\"timeout-dfp\":5}}"));
        // ret comes back as an Integer object, so 0 is compared boxed.
        assertEquals(Integer.valueOf(0), parsed.retCode);
        assertEquals(12, parsed.callTime);
        assertEquals("s.example", parsed.statsUrl);
        assertEquals(900, parsed.clientTimeout);
        assertTrue(parsed.isBlockHomeEnabled);
        assertTrue(parsed.waterfallSprintEnabled);
        assertEquals(5, parsed.waterfallSprintTimeoutDfp);

        Configs configs = CalldoradoApplication.m(context).g();
        configs.e().i = 30;
        configs.e().N0 = "stats.local";
        configs.h().q = "app-1";
        // Round trip: values set on the stored configs come back through toJsonFromContext, along
        // with ret 0 and stats on.
        ServerConfig back = ServerConfig.fromJson(ServerConfig.toJsonFromContext(context));
        assertEquals(Integer.valueOf(0), back.retCode);
        assertEquals(30, back.callTime);
        assertEquals("stats.local", back.statsUrl);
        assertEquals("app-1", back.appId);
        assertEquals(1, back.statsEnabled);
    }

    @Test
    public void serverResponseParsesAndBuilds() throws Exception {
        ServerResponse r = ServerResponse.fromJson(new JSONObject("{\"ret\":\"ok\",\"version\":\"3\",\"data\":\"a=1;b=2\"}"));
        assertEquals("ok", r.getRet());
        // "a=1;b=2" splits on ';' and then on '=' into the flat list a, 1, b, 2.
        assertEquals(Arrays.asList("a", "1", "b", "2"), r.getDataPairs());
        JSONObject json = ServerResponse.toJson(r);
        assertEquals("a=1;b=2", json.getString("data"));
        assertEquals("3", json.getString("version"));
        // an empty response survives the round trip
        ServerResponse empty = ServerResponse.fromJson(ServerResponse.toJson(new ServerResponse()));
        assertTrue(empty.getDataPairs().isEmpty());
    }

    @Test
    public void targetingSettingTypeAndSettingsPackageJson() throws Exception {
        TargetingItem item = TargetingItem.fromJson(new JSONObject(
                "{\"name\":\"n\",\"targeting_key\":\"k\",\"targeting_value\":\"v\",\"data\":[\"a\",null,\"b\"],\"type\":\"t\"}"));
        assertEquals("k", item.getTargetingKey());
        // The null array entry is dropped.
        assertEquals(Arrays.asList("a", "b"), item.getData());
        TargetingItem again = TargetingItem.fromJson(TargetingItem.toJson(item));
        assertEquals("v", again.getTargetingValue());
        assertEquals("t", again.getType());

        assertEquals("DarkMode", SettingType.fromJson(new SettingType("DarkMode").toJson()).getType());
        // An object with no type gives null rather than an empty setting.
        assertNull(SettingType.fromJson(new JSONObject()));

        SettingsPackage sp = SettingsPackage.fromJson(new JSONObject("{\"package\":\"p.q\",\"settings\":[{\"type\":\"x\"}]}"));
        assertEquals("p.q", sp.getPackageName());
        JSONObject out = SettingsPackage.toJson(sp);
        assertEquals("p.q", out.getString("package"));
        assertEquals("x", ((JSONArray) out.get("settings")).getJSONObject(0).getString("type"));
        // With no settings parsed, the key is left out entirely.
        assertFalse(SettingsPackage.toJson(SettingsPackage.fromJson(new JSONObject())).has("settings"));
    }

    @Test
    public void eventTableIsCreatedAndReset() {
        // A null path opens an in-memory database that is gone once closed.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        EventTableHelper.createEventTable(db);
        db.execSQL("insert into event(screen, phone) values(?, ?)", new Object[]{"wic", "123"});
        assertEquals(1, android.database.DatabaseUtils.queryNumEntries(db, "event"));
        EventTableHelper.upgradeEventTable(db, 1, 2);
        // Both upgrade and reset leave an empty event table that can still be queried.
        assertEquals(0, android.database.DatabaseUtils.queryNumEntries(db, "event"));
        EventTableHelper.resetEventTable(db, 2, 3);
        assertEquals(0, android.database.DatabaseUtils.queryNumEntries(db, "event"));
    }

    @Test
    public void providerListComesFromTheClientConfig() {
        CalldoradoApplication.m(context).g().getClientConfig().providerJson =
                "[{\"matrix\":\"m\",\"provider\":\"Dfp\",\"continued\":true},{\"provider\":\"facebook\"}]";
        ProviderList list = ProviderList.loadFromSettings(context);
        assertEquals(2, list.size());
        // Lookup ignores case, so "dfp" finds "Dfp".
        assertEquals("Dfp", list.findByProvider("dfp").getProvider());
        assertNull(list.findByProvider("none"));
    }

    @Test
    public void languageTextSetsFillTheirBaseClasses() {
        // Each language class fills in fields declared in its base class.
        assertEquals("Prekliči", new SlovenianStrings().cancel);
        assertEquals("Umalis", new TagalogStrings().exit);
        assertEquals("Extras", new PortugueseStrings().extras);
        assertEquals("Poistu", new FinnishStrings().exitLabel);
    }
}
