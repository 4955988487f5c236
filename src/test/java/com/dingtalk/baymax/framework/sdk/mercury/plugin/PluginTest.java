/*
 * Checks the plugin-side data the SDK builds. One test covers the metadata a plugin API shows the
 * model, another the authorisation read from a tool manifest. Others cover the result that asks a
 * user to authorise and ToolContext's lazily created context maps. Manifests are written with
 * unquoted keys and single quotes, which fastjson's parser accepts, and are parsed before
 * ToolAuthentication.of sees them.
 */
package com.dingtalk.baymax.framework.sdk.mercury.plugin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dingtalk.baymax.framework.sdk.mercury.plugin.ToolAuthentication.AuthType;
import com.dingtalk.baymax.framework.sdk.mercury.plugin.ToolAuthentication.Location;
import com.dingtalk.baymax.framework.sdk.mercury.plugin.context.ToolContext;

import java.util.Collections;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

/**
 * Jobs 11 to 13: plugin metadata for the model, tool authorisation and tool context.
 */
class PluginTest {

    /**
     * Declares nothing, so everything tested comes from BasePluginAPI.
     */
    static class WeatherAPI extends BasePluginAPI {
    }

    static ItemMeta item(String type, String description) {
        ItemMeta meta = new ItemMeta();
        meta.setType(type);
        meta.setDescription(description);
        return meta;
    }

    @Test
    void metaForModelHoldsTheApiAndItsItemSchemasAsJsonText() {
        WeatherAPI api = new WeatherAPI();
        api.setApiId("api-1");
        api.setNameForModel("weather");
        api.setDescriptionForModel("tells the weather");
        api.setExample("weather in Hangzhou");
        api.setInputForModel(Collections.singletonMap("city", item("string", "city name")));
        api.setOutputForModel(Collections.singletonMap("temperature", item("number", "in celsius")));
        // Plain fields come back as strings, while the input and output item maps are stored as
        // JSON text and must be parsed again before their items can be read.
        JSONObject meta = api.getMetaForModel();
        assertEquals("api-1", meta.getString("apiId"));
        assertEquals("weather", meta.getString("nameForModel"));
        assertEquals("tells the weather", meta.getString("descriptionForModel"));
        assertEquals("weather in Hangzhou", meta.getString("example"));
        JSONObject city = JSON.parseObject(meta.getString("inputForModel")).getJSONObject("city");
        assertEquals("string", city.getString("type"));
        assertEquals("city name", city.getString("description"));
        assertEquals("number", JSON.parseObject(meta.getString("outputForModel")).getJSONObject("temperature").getString("type"));
    }

    static ToolAuthentication auth(String manifest) {
        return ToolAuthentication.of(JSON.parseObject(manifest));
    }

    @Test
    void authenticationIsReadFromTheManifestsAuthBlock() {
        // A known type and location map straight onto their enums, and the parameter name is kept
        // as given.
        ToolAuthentication delegated = auth("{auth:{type:'delegated',verification_param:{in:'query',name:'token'}}}");
        assertEquals(AuthType.DELEGATED, delegated.getType());
        assertEquals(Location.QUERY, delegated.getVerificationParam().getLocation());
        assertEquals("token", delegated.getVerificationParam().getName());

        // Unrecognised values fall back: an unknown type reads as APPLICATION, and "body" reads as
        // HEADER.
        ToolAuthentication unknown = auth("{auth:{type:'other',verification_param:{in:'body',name:'t'}}}");
        assertEquals(AuthType.APPLICATION, unknown.getType());
        assertEquals(Location.HEADER, unknown.getVerificationParam().getLocation());

        // An empty location is expected to yield the shared DEFAULT instance itself, not an equal
        // copy.
        assertSame(ToolAuthentication.DEFAULT, auth("{auth:{type:'delegated',verification_param:{in:'',name:'t'}}}"));
        assertEquals("x-acs-dingtalk-access-token", ToolAuthentication.DEFAULT.getVerificationParam().getName());

        // Null comes back for a null manifest, a missing auth block, a block with no type and a
        // block with no verification_param.
        assertNull(ToolAuthentication.of(null));
        assertNull(auth("{}"));
        assertNull(auth("{auth:{verification_param:{in:'query',name:'t'}}}"));
        assertNull(auth("{auth:{type:'delegated'}}"));
    }

    @Test
    void confirmAuthCarriesOnlyTheLoginInfo() {
        // toConfirmAuth carries only the message as authentication: no output, and not
        // interrupted.
        ToolExecuteResult result = ToolExecuteResult.toConfirmAuth("please log in");
        assertEquals("please log in", result.getAuthentication());
        assertNull(result.getOutput());
        assertFalse(result.isInterrupted());
    }

    @Test
    void toolContextCreatesItsMapsOnTheFirstWrite() {
        ToolContext context = new ToolContext();
        // Reading before any write gives null rather than throwing.
        assertNull(context.getFromExecuteContext("step"));
        // A null map creates nothing: the scenario context stays null.
        context.putAllScenarioContext(null);
        assertNull(context.getScenarioContext());
        // The first put creates the context object on demand.
        context.putScenarioContext("userId", "u1");
        context.putAllExecuteContext(Collections.singletonMap("step", 2));
        assertEquals("u1", context.getScenarioContext().getContext().get("userId"));
        assertEquals(2, context.getFromExecuteContext("step"));
        // Values are turned into text on the way out: 2 reads back as "2", while a missing key
        // gives null, not "null".
        assertEquals("2", context.getStringFromExecuteContext("step"));
        assertNull(context.getStringFromExecuteContext("missing"));
    }
}
