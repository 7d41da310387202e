// Stand-in for the phone: drives the app under Robolectric as Android would. It starts the launcher activity that
// the manifest names, follows the activities the app starts and finishes and the dialogs it shows, and lets a
// person (the start command) or a test look at the screen, click, type and go back.
package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

public class Phone {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private int toastsSeen;
    private Intent left;
    private boolean layered;

    /** Starts the app as the launcher does, on Wi-Fi, and shows its first screen. */
    public static Phone start() {
        Phone phone = new Phone();
        ConnectivityManager network = (ConnectivityManager) phone.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        phone.bindableServices();
        // The phone plays any sound the app hands its MediaPlayer (3 s long, ready at once).
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3000, 0));
        Intent launch = phone.app.getPackageManager().getLaunchIntentForPackage(phone.app.getPackageName());
        phone.open(launch);
        phone.settle(500);
        return phone;
    }

    /** Sets the active network as the app reads it: "wifi", "mobile" (mobile data) or "off" (none). */
    public void network(String kind) {
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean wifi = kind.equals("wifi"), mobile = kind.equals("mobile");
        if (!wifi && !mobile && !kind.equals("off")) {
            throw new IllegalArgumentException("network wifi|mobile|off");
        }
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(wifi
                ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, wifi));
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(mobile
                ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, mobile));
        shadowOf(network).setActiveNetworkInfo(wifi || mobile ? network.getNetworkInfo(wifi ? ConnectivityManager.TYPE_WIFI
                : ConnectivityManager.TYPE_MOBILE) : null);
    }

    /** The app's own services, bound as Android binds them: created once, their binder handed to bindService. */
    @SuppressWarnings("unchecked")
    private void bindableServices() {
        android.content.pm.ServiceInfo[] services;
        try {
            services = app.getPackageManager().getPackageInfo(app.getPackageName(),
                    android.content.pm.PackageManager.GET_SERVICES).services;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        for (android.content.pm.ServiceInfo info : services == null ? new android.content.pm.ServiceInfo[0] : services) {
            Intent intent = new Intent().setClassName(app, info.name);
            try {
                android.app.Service service = Robolectric.buildService(
                        (Class<? extends android.app.Service>) Class.forName(info.name), intent).create().get();
                shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), service.onBind(intent));
            } catch (Exception | LinkageError e) {
                System.out.println("[phone] cannot bind " + info.name + ": " + e);
            }
        }
    }

    /** Answers the app's last request that left it for a result, as the user's choice there would. */
    public void answer(int resultCode, Intent data) {
        shadowOf(activity()).receiveResult(left, resultCode, data);
        settle();
    }

    public Activity activity() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** The dialog on top of the current activity, if one shows. */
    public Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int i = ShadowDialog.getShownDialogs().size() - 1; layered && i >= 0 && !dialog.isShowing(); i--) {
            dialog = ShadowDialog.getShownDialogs().get(i); // the one a closed dialog uncovers
        }
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        Context owner = dialog.getContext();
        while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
            owner = ((ContextWrapper) owner).getBaseContext();
        }
        return owner == activity() ? dialog : null;
    }

    /** From now on a dialog that opened over another and closed uncovers that one (by default the screen shows none). */
    public Phone layeredDialogs() {
        layered = true;
        return this;
    }

    /** Runs the main looper, the app's timers (virtual time) and the network callbacks for a while. */
    public void settle() {
        settle(4000);
    }

    /** Lets the app run until the condition holds (answers may be slow to come), at most about the given seconds. */
    public boolean waitFor(java.util.function.BooleanSupplier condition, int seconds) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            settle(300);
        }
        return true;
    }

    public void settle(long virtualMillis) {
        for (long t = 0; t <= virtualMillis; t += 100) {
            shadowOf(Looper.getMainLooper()).idle();
            follow();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            follow();
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Takes up the activities the app started and drops the ones it finished. */
    private void follow() {
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() == null || !next.getComponent().getPackageName().equals(app.getPackageName())) {
                System.out.println("[phone] leaves the app: " + next);
                left = next;
                continue;
            }
            if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                while (!stack.isEmpty()) {
                    ActivityController<? extends Activity> old = stack.pop();
                    old.pause().stop().destroy();
                }
            } else if (!stack.isEmpty()) {
                stack.peek().pause().stop();
            }
            open(next);
        }
        while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
            Activity done = stack.pop().pause().stop().destroy().get();
            if (!stack.isEmpty()) {
                try { // one started for a result hands its result back to the activity below
                    shadowOf(stack.peek().get()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                } catch (RuntimeException notStartedForResult) {
                }
                stack.peek().restart().resume();
            }
        }
        turn();
    }

    /** Turns the screen when the activity on top asks for the other orientation, as a phone held freely would. */
    private void turn() {
        if (stack.isEmpty()) {
            return;
        }
        int asked = activity().getRequestedOrientation();
        boolean land = asked == android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        boolean port = asked == android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        // The activity's own configuration (it may carry the app's chosen language), turned.
        android.content.res.Configuration config = new android.content.res.Configuration(activity().getResources().getConfiguration());
        if (land && config.orientation != android.content.res.Configuration.ORIENTATION_LANDSCAPE
                || port && config.orientation != android.content.res.Configuration.ORIENTATION_PORTRAIT) {
            RuntimeEnvironment.setQualifiers(land ? "+land" : "+port");
            config.orientation = land ? android.content.res.Configuration.ORIENTATION_LANDSCAPE
                    : android.content.res.Configuration.ORIENTATION_PORTRAIT;
            int width = config.screenWidthDp;
            config.screenWidthDp = config.screenHeightDp;
            config.screenHeightDp = width;
            stack.peek().configurationChange(config);
        }
    }

    /** The last intent with which the app sent the user out of it (a share sheet, a browser...), or null. */
    public Intent left() {
        return left;
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) {
        try {
            ComponentName component = intent.getComponent();
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(component.getClassName());
            stack.push(Robolectric.buildActivity(cls, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private View root() {
        Dialog dialog = dialog();
        if (dialog != null) {
            return dialog.getWindow().getDecorView();
        }
        return activity() == null ? null : activity().getWindow().getDecorView();
    }

    /** A shown view by its id name, or else by its text. */
    public View find(String idOrText) {
        View root = root();
        if (root == null) {
            return null;
        }
        int id = app.getResources().getIdentifier(idOrText, "id", app.getPackageName());
        View view = id == 0 ? null : root.findViewById(id);
        if (view != null && view.isShown()) {
            return view;
        }
        return byText(root, idOrText);
    }

    private static View byText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().equalsIgnoreCase(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = byText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private View need(String idOrText) {
        View view = find(idOrText);
        if (view == null) {
            throw new IllegalArgumentException("nothing shown is called or reads \"" + idOrText + "\"");
        }
        return view;
    }

    /** Clicks the view, or the nearest clickable view holding it. */
    public void click(String idOrText) {
        tap(need(idOrText));
    }

    /** Clicks the n-th (from 0) shown view with this id, e.g. one of several tiles alike. */
    public void click(String idName, int n) {
        java.util.List<View> found = new java.util.ArrayList<>();
        withId(root(), app.getResources().getIdentifier(idName, "id", app.getPackageName()), found);
        tap(found.get(n));
    }

    private static void withId(View view, int id, java.util.List<View> found) {
        if (view.isShown() && view.getId() == id) {
            found.add(view);
        }
        for (int i = 0; view.isShown() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            withId(((ViewGroup) view).getChildAt(i), id, found);
        }
    }

    private void tap(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) {
            if (view.getParent() instanceof android.widget.AbsListView) { // a list row: the list takes the tap
                android.widget.AbsListView list = (android.widget.AbsListView) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                settle();
                return;
            }
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    /** Answers the app's last permission request with "Allow", as the user would in the system's dialog. */
    public void allowPermissions() {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(activity()).getLastRequestedPermission();
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        activity().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        settle();
    }

    /** Puts a contact with its numbers in the phone's address book (the contacts provider). */
    public void addContact(String name, String... numbers) {
        if (addressBook == null) {
            addressBook = Robolectric.setupContentProvider(AddressBook.class, android.provider.ContactsContract.AUTHORITY);
        }
        addressBook.entries.put(name, numbers);
    }

    private AddressBook addressBook;

    /** The phone's address book: contacts (id, name, has a number) and their phone rows (contact id, number). */
    public static class AddressBook extends android.content.ContentProvider {
        final java.util.Map<String, String[]> entries = new java.util.TreeMap<>(String.CASE_INSENSITIVE_ORDER);

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            java.util.List<String> names = new java.util.ArrayList<>(entries.keySet());
            boolean phones = uri.getPath().startsWith("/data/phones");
            android.database.MatrixCursor rows = new android.database.MatrixCursor(phones
                    ? new String[]{"contact_id", "data1"} : new String[]{"_id", "display_name", "has_phone_number"});
            for (int id = 1; id <= names.size(); id++) {
                String[] numbers = entries.get(names.get(id - 1));
                if (!phones) {
                    rows.addRow(new Object[]{id, names.get(id - 1), numbers.length > 0 ? 1 : 0});
                } else if (args == null || args[0].equals(String.valueOf(id))) {
                    for (String number : numbers) {
                        rows.addRow(new Object[]{id, number});
                    }
                }
            }
            return rows;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    public void type(String idOrText, String text) {
        View view = need(idOrText);
        if (!(view instanceof EditText)) {
            throw new IllegalArgumentException("\"" + idOrText + "\" is no text field");
        }
        ((EditText) view).setText(text);
        settle(500);
    }

    public void back() {
        Dialog dialog = dialog();
        if (dialog != null) {
            dialog.onBackPressed();
        } else if (activity() != null) {
            activity().onBackPressed();
        }
        settle();
    }

    /** The screen as text: the activity (and dialog), then one line per shown view with an id or a text. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        out.append("== ").append(activity() == null ? "(no activity)" : activity().getClass().getSimpleName());
        if (dialog() != null) {
            out.append(" + dialog");
        }
        out.append('\n');
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            out.append("[toast] ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        View root = root();
        if (root != null) {
            dump(root, 0, out);
        }
        return out.toString();
    }

    private void dump(View view, int depth, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        String id = view.getId() > 0 && (view.getId() >>> 24) == 0x7f ? app.getResources().getResourceEntryName(view.getId()) : null;
        String text = view instanceof TextView ? ((TextView) view).getText().toString().trim() : "";
        if (view instanceof EditText && text.isEmpty() && ((EditText) view).getHint() != null) {
            text = "hint: " + ((EditText) view).getHint();
        }
        if (id != null || !text.isEmpty()) {
            out.append("  ".repeat(Math.min(depth, 12))).append(view.getClass().getSimpleName());
            if (id != null) {
                out.append(" #").append(id);
            }
            if (!text.isEmpty()) {
                out.append(" \"").append(text.replace('\n', ' ')).append('"');
            }
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), depth + 1, out);
            }
        }
    }

    /** Saves the screen as a PNG (needs Robolectric's native graphics). */
    public void shot(String file) throws IOException {
        View root = root();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
