// Stand-in for the phone (see Phone): one Robolectric run of the app that reads a person's commands from standard
// input and prints the screen after each. Started by Start.main, not by the test runner.
package device;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;

@RunWith(RobolectricTestRunner.class)
public class PhoneSession {
    private static final String HELP = "commands: screen | click ID-OR-TEXT | type ID-OR-TEXT TEXT | back | wait SECONDS"
            + " | ok | network wifi|mobile|off | shot FILE.png | quit";

    @Test
    public void run() throws Exception {
        Phone phone = Phone.start();
        System.out.println(HELP);
        System.out.print(phone.screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+", 2);
            String arg = words.length > 1 ? words[1] : "";
            try {
                switch (words[0]) {
                    case "":
                    case "screen":
                        break;
                    case "click":
                        phone.click(arg);
                        break;
                    case "type":
                        int cut = arg.lastIndexOf(' ');
                        phone.type(arg.substring(0, cut), arg.substring(cut + 1));
                        break;
                    case "back":
                        phone.back();
                        break;
                    case "wait":
                        phone.settle(Long.parseLong(arg) * 1000);
                        break;
                    case "ok":
                        Dialog dialog = phone.dialog();
                        if (dialog instanceof android.app.AlertDialog) {
                            ((android.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
                        } else if (dialog instanceof androidx.appcompat.app.AlertDialog) {
                            ((androidx.appcompat.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
                        }
                        phone.settle();
                        break;
                    case "network":
                        phone.network(arg);
                        break;
                    case "shot":
                        if (!"NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
                            System.out.println("screenshots need Robolectric's native graphics (x86-64 Linux only)");
                        } else {
                            phone.shot(arg);
                            System.out.println("saved " + arg);
                        }
                        continue;
                    case "quit":
                        return;
                    default:
                        System.out.println(HELP);
                        continue;
                }
            } catch (RuntimeException e) {
                System.out.println("! " + e.getMessage());
            }
            System.out.print(phone.screen());
        }
    }
}
