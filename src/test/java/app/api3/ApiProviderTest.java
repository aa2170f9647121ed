/*
 * Before the class runs, writes a countries file into a new temporary directory, serves it from a
 * Backend and points the backend system property at that server's address. After the class, it
 * stops the server and puts the property back as it was. The single test asks the app's ApiService
 * for country info and checks the entry expected for a loopback client.
 */
package app.api3;

import static org.junit.Assert.assertEquals;

import com.dorrimex.android.common.data.CountryInfo;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import app.context.AppContext;
import retrofit2.Response;
import stubs.backend.Backend;

/** The app's own ApiService, pointed by the sporty.backend setting at the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class ApiProviderTest {
    private static Backend backend;

    /**
     * Null when the property was unset, which tells stopBackend to clear the property instead of
     * restoring a value.
     */
    private static String backendSetting;

    @BeforeClass
    public static void startBackend() throws Exception {
        File data = Files.createTempDirectory("backend").toFile();
        // Only the first entry carries an address prefix, and 127. begins the loopback address the
        // client connects from, so the codes asserted below are that entry's.
        Files.writeString(new File(data, "countries.json").toPath(),
                "[{\"id\":7,\"country\":\"Ghana\",\"phoneCountryCode\":\"233\",\"countryCode\":\"GH\"," +
                        "\"addressPrefixes\":[\"127.\"]},{\"id\":8,\"country\":\"Kenya\",\"countryCode\":\"KE\"}]");
        backend = new Backend(data);
        backendSetting = System.getProperty("sporty.backend");
        // The address uses the port that start returns, so the test needs no fixed port.
        System.setProperty("sporty.backend", "http://127.0.0.1:" + backend.start(0) + "/");
    }

    @AfterClass
    public static void stopBackend() {
        // AfterClass runs after a failing test too, so neither the server nor the changed property
        // outlives this class.
        backend.stop();
        if (backendSetting == null) System.clearProperty("sporty.backend");
        else System.setProperty("sporty.backend", backendSetting);
    }

    @Test
    public void locatesTheCountryFromTheBackendData() {
        AppContext.INSTANCE.init(RuntimeEnvironment.getApplication());
        // blockingGet waits for the single response, so the assertions see its code and body.
        Response<CountryInfo> response = ApiProvider.instance.getApiService().getCountryInfo().blockingGet();
        assertEquals(200, response.code());
        assertEquals("GH", response.body().getCountryCode());
        assertEquals("233", response.body().getPhoneCountryCode());
    }
}
