/*
 * Drives the app by hand from the command line. It is one Robolectric test that launches the app,
 * then reads the steps property and runs each step through a single Host. After every step it
 * gives the screen time and prints what is shown. Host holds all the shared state: the stub
 * server, the activity stack, the intents handed to the system and the speech. It is stopped in
 * the finally block, so the server also goes down when a step throws.
 */
package com.quaralix.zhengqidriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (scripts/start.sh): runs the app from its launcher under Robolectric against stubs/server.
 * -Dsteps="tap ID|TEXT; type ID TEXT; sms PHONE ID; wait SECONDS; fix LAT LNG; back; slide ID" drives it as a user would;
 * "push ORDER_ID" pushes the server's order as JPush delivers it;
 * "stub ROUTE K=V ..." is the other party's app (e.g. stub book: a passenger's booking), "pushes" delivers the queued pushes;
 * after the launch and after each step it prints the screen's activity and texts and saves a PNG in target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    @Test
    public void run() throws Exception {
        Host host = new Host();
        try {
            System.out.println("stub server: " + host.server);
            host.launch();
            host.pass(3000);
            show(host, "launch");
            // An unset property gives one empty step, which the empty case skips, so only the
            // launch screen is shown.
            for (String step : System.getProperty("steps", "").split(";")) {
                // The split makes at most three words, so the rest of a step, such as typed text
                // with spaces, stays whole in w[2]. tap instead takes everything after its
                // keyword, so a text like "a b" can be tapped.
                String[] w = step.trim().split("\\s+", 3);
                switch (w[0]) {
                    case "": continue;
                    case "tap": host.tap(step.trim().substring(4).trim()); break;
                    case "type": host.type(w[1], w.length > 2 ? w[2] : ""); break;
                    // The code the stub server sent to PHONE is typed into the field ID, just as a
                    // user would copy it from the SMS.
                    case "sms": host.type(w[2], host.smsCode(w[1])); break;
                    case "wait": host.pass((long) (Double.parseDouble(w[1]) * 1000)); break;
                    case "fix": host.fix(Double.parseDouble(w[1]), Double.parseDouble(w[2])); break;
                    case "back": host.back(); break;
                    case "pushes": host.deliverPushes(); break;
                    // The split is on both whitespace and =, so the K=V pairs arrive as
                    // alternating keys and values. The limit of -1 keeps a trailing empty value,
                    // as in K=.
                    case "stub": System.out.println("  stub " + w[1] + ": " + host.stub(w[1], w.length > 2 ? w[2].split("\\s+|=", -1) : new String[0])); break;
                    case "slide": host.slide(w[1]); break;
                    // The push payload is whatever the server returns as driver_info data for that
                    // order. It is handed to Host.push, as JPush would deliver it.
                    case "push": host.push(host.call("order-take/driver_info", "order_id", w[1]).getString("data")); break;
                    default: throw new IllegalArgumentException("unknown step: " + step);
                }
                // Gives the screen 1500 ms of frames, so the step's effects are drawn before the
                // screenshot is saved.
                host.frames(1500);
                show(host, w[0]);
            }
        } finally {
            host.stop();
        }
    }

    /**
     * Always prints the screen's description and the screenshot path. Intents handed to the system
     * and spoken text are printed only when there are any.
     */
    private static void show(Host host, String step) throws Exception {
        System.out.println("SCREEN " + host.describe() + "  -> " + host.screenshot(step));
        if (!host.external.isEmpty()) System.out.println("  handed to the system: " + host.external);
        if (!host.spoken().isEmpty()) System.out.println("  spoken: " + host.spoken());
    }
}
