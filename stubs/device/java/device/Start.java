// Stand-in for the phone (see Phone): the start command's main. It starts the backend stand-in on 127.0.0.1,
// points the app's base URLs and run-time settings at it, and runs the app under Robolectric, reading commands
// from standard input.
package device;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import java.nio.file.Paths;

import server.BackendServer;

public class Start {
    public static void main(String[] args) throws Exception {
        // what the test runner sets for the tests: Retrofit and OkHttp then deliver on the main looper as on a phone
        System.setProperty("java.vm.name", "Dalvik");
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        String arch = System.getProperty("os.arch");
        if (System.getProperty("robolectric.graphicsMode") == null && (arch.equals("amd64") || arch.equals("x86_64"))) {
            System.setProperty("robolectric.graphicsMode", "NATIVE");
        }
        BackendServer server = new BackendServer(Paths.get("stubs/server/data"));
        server.start();
        server.publishUrls();
        if (System.getProperty("otv.sim.msisdn") == null) { // the number of the phone's SIM, as the operator knows it
            System.setProperty("otv.sim.msisdn", "97450000009");
        }
        System.out.println("[phone] backend stand-in on port " + server.port() + "; SIM number " + System.getProperty("otv.sim.msisdn"));
        Result result = new JUnitCore().run(Request.method(PhoneSession.class, "run"));
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
