// Stand-in for the phone (see Phone): one Robolectric run of the app that reads a person's commands from standard
// input and prints the screen after each. Started by Start.main, not by the test runner.
package device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h800dp") // a phone's screen
public class PhoneSession {
    private static final String HELP = "commands: screen | click NAME [N] | type NAME TEXT | enter NAME | select NAME TEXT"
            + " | scroll NAME | swipe NAME left|right|down | drawer | back | ok | allow | deny | contact NAME NUMBER | pick FILE"
            + " | push FLAG TITLE BODY [KEY=VALUE ...] | push-open FLAG TITLE BODY [KEY=VALUE ...] | relaunch"
            + " | roaming on|off | network wifi|mobile|off | wait SECONDS | shot FILE.png | quit";

    @Test
    public void run() throws Exception {
        Phone phone = Phone.start().layeredDialogs();
        System.out.println(HELP);
        System.out.print(phone.screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+", 2);
            String arg = words.length > 1 ? words[1] : "";
            String first = arg.split(" ", 2)[0];
            String rest = arg.indexOf(' ') < 0 ? "" : arg.substring(arg.indexOf(' ') + 1);
            try {
                switch (words[0]) {
                    case "":
                    case "screen":
                        break;
                    case "click":
                        if (phone.find(arg) == null && arg.matches(".* \\d+")) { // the N-th (from 1) of that name
                            int cut = arg.lastIndexOf(' ');
                            phone.click(arg.substring(0, cut), Integer.parseInt(arg.substring(cut + 1)) - 1);
                        } else {
                            phone.click(arg);
                        }
                        break;
                    case "type":
                        phone.type(first, rest);
                        break;
                    case "enter":
                        phone.enter(arg);
                        break;
                    case "select":
                        phone.select(first, rest);
                        break;
                    case "scroll":
                        phone.scroll(arg);
                        break;
                    case "swipe":
                        phone.swipe(first, rest);
                        break;
                    case "drawer":
                        phone.drawer();
                        break;
                    case "back":
                        phone.back();
                        break;
                    case "wait":
                        phone.settle(Long.parseLong(arg) * 1000);
                        break;
                    case "ok":
                        phone.ok();
                        break;
                    case "allow":
                        phone.allowPermissions();
                        break;
                    case "deny":
                        phone.denyPermissions();
                        break;
                    case "contact": // the name, then the number from its first digit or "+"
                        Matcher contact = Pattern.compile("(.+?)\\s+([+\\d].*)").matcher(arg);
                        if (!contact.matches()) {
                            throw new IllegalArgumentException("contact NAME NUMBER");
                        }
                        phone.addContact(contact.group(1), contact.group(2));
                        break;
                    case "pick":
                        phone.pick(new File(arg));
                        break;
                    case "push":
                    case "push-open":
                        List<String> parts = quoted(arg);
                        if (parts.size() < 3) {
                            throw new IllegalArgumentException(words[0] + " FLAG TITLE BODY [KEY=VALUE ...]");
                        }
                        List<String> data = new ArrayList<>(parts.subList(3, parts.size()));
                        if (!parts.get(0).equals("-")) { // "-": a push without a flag (a web link's)
                            data.add(0, "flag=" + parts.get(0));
                        }
                        phone.push(words[0].equals("push-open"), parts.get(1), parts.get(2), data.toArray(new String[0]));
                        break;
                    case "relaunch":
                        phone.relaunch();
                        break;
                    case "roaming":
                        phone.roaming(arg.equals("on"));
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

    /** The words of a line, where "double quotes" hold a few words together. */
    private static List<String> quoted(String line) {
        List<String> words = new ArrayList<>();
        Matcher word = Pattern.compile("\"([^\"]*)\"|(\\S+)").matcher(line);
        while (word.find()) {
            words.add(word.group(1) != null ? word.group(1) : word.group(2));
        }
        return words;
    }
}
