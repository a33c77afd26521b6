/*
 * Runs the data layer against a local server that is started once for the class and stopped after
 * it. One test goes through the app's component graph, where the repository manager builds a
 * Retrofit service and a blocking read takes the parsed BaseJson. The other parses BaseJson
 * directly with Gson to pin which response code counts as success.
 */
package com.evvatec.studyabroad.student.mvp.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.VersionsBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiStandIn;

/** The data layer as the app joins it: repositories through the AppComponent, Retrofit, Gson. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    private static ApiStandIn api;

    @BeforeClass
    public static void startServer() throws IOException {
        api = new ApiStandIn();
        api.start();
    }

    @AfterClass
    public static void stopServer() {
        api.stop();
    }

    @Test
    public void theVersionCheckReachesTheEntityFields() {
        // The repository comes from the application's AppComponent, so the call uses the app's own
        // Retrofit and Gson setup rather than one built in the test.
        MainRepository repository = ArtUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication())
                .repositoryManager().createRepository(MainRepository.class);
        // blockingFirst waits for the first emission, which keeps the test synchronous.
        BaseJson<List<VersionsBean>> json = repository.getVersionUpdating().blockingFirst();
        assertTrue(json.isSuccess());
        assertEquals("1", json.getData().get(0).getId());
        assertEquals("1.0", json.getData().get(0).getVersions());
    }

    @Test
    public void onlyTheSuccessCodeCountsAsSuccess() {
        // The TypeToken keeps the generic BaseJson<Object> type, which fromJson cannot get from a
        // plain class.
        BaseJson<Object> failed = new Gson().fromJson("{\"code\":401,\"msg\":\"认证失败\",\"data\":null}",
                new TypeToken<BaseJson<Object>>() {}.getType());
        // Code 401 gives false; the message still comes through for display.
        assertFalse(failed.isSuccess());
        assertEquals("认证失败", failed.getMsg());
        BaseJson<Object> ok = new Gson().fromJson("{\"code\":200,\"msg\":\"成功\",\"data\":null}",
                new TypeToken<BaseJson<Object>>() {}.getType());
        assertTrue(ok.isSuccess());
    }
}
