// Stand-in for the phone: drives the app under Robolectric as Android would. It starts the launcher activity that
// the manifest names, follows the activities the app starts and finishes and the dialogs it shows, and lets a
// person (the start command) or a test look at the screen, click, type, scroll and go back, answer what the system
// would ask the user (permissions, a file or contact pick) and set what the phone brings (network, roaming, pushes).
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
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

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

    /**
     * Runs the app for the given virtual time in 100 ms steps, each with a short real pause for the network. Past its
     * first minute a long wait steps on to the main thread's next pending task (at least 100 ms on), so hours pass in
     * seconds while the app's timers still run in order; each screen or dialog the app opens meanwhile is printed.
     */
    public void settle(long virtualMillis) {
        List<Object> shown = Arrays.asList(activity(), dialog());
        for (long t = 0, step = 100; t <= virtualMillis; t += step) {
            shadowOf(Looper.getMainLooper()).idle();
            follow();
            if (t >= 60_000) {
                long next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis(); // 0: none
                step = Math.max(100, Math.min(next == 0 ? Long.MAX_VALUE : next - SystemClock.uptimeMillis(), virtualMillis - t));
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            if (activity() != null) {
                frame(activity().getWindow().getDecorView());
            }
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) {
                    frame(dialog.getWindow().getDecorView());
                }
            }
            follow();
            if (t >= 60_000 && !shown.equals(Arrays.asList(activity(), dialog()))) {
                shown = Arrays.asList(activity(), dialog());
                System.out.print("-- after " + (t + step) / 1000 + " s: " + screen().substring(3));
            }
            if (!nap()) {
                return;
            }
        }
    }

    /**
     * What drawing a frame does besides drawing: each view's scroll animation (a page turn, a drawer sliding) moves
     * on, and a web view reports each page it loads as started and finished (Robolectric's page-load callbacks: the
     * client's onPageStarted and onPageFinished, the progress to 100); one seen the first time reports the page it
     * loaded before.
     */
    private void frame(View view) {
        view.computeScroll();
        if (view instanceof WebView && webViews.add((WebView) view)) {
            ShadowWebView web = shadowOf((WebView) view);
            web.performSuccessfulPageLoadClientCallbacks();
            if (web.getLastLoadedUrl() != null || web.getLastLoadData() != null || web.getLastLoadDataWithBaseURL() != null) {
                ReflectionHelpers.callInstanceMethod(web, "performSuccessfulPageLoad", ReflectionHelpers.ClassParameter.from(
                        String.class, web.getLastLoadedUrl() != null ? web.getLastLoadedUrl() : "about:blank"));
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            frame(((ViewGroup) view).getChildAt(i));
        }
    }

    private final java.util.Set<WebView> webViews = java.util.Collections.newSetFromMap(new java.util.WeakHashMap<>());

    /** A short real-time pause (the network's threads run); false when the thread is interrupted. */
    private static boolean nap() {
        try {
            Thread.sleep(15);
            return true;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }

    /** Takes up the activities the app started and drops the ones it finished. */
    private void follow() {
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) { // the system's dialog
                System.out.println("[phone] the app asks for " + Arrays.toString(next.getStringArrayExtra(
                        android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)) + ": allow or deny");
                continue;
            }
            if (next.getComponent() == null || !next.getComponent().getPackageName().equals(app.getPackageName())) {
                System.out.println("[phone] leaves the app: " + next);
                left = next;
                continue;
            }
            ActivityController<? extends Activity> existing = null; // the topmost instance of that activity
            for (ActivityController<? extends Activity> c : stack) {
                if (c.get().getClass().getName().equals(next.getComponent().getClassName())) {
                    existing = c;
                    break;
                }
            }
            int clearTask = Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK; // Android ignores CLEAR_TASK alone
            if ((next.getFlags() & clearTask) == clearTask) {
                while (!stack.isEmpty()) {
                    ActivityController<? extends Activity> old = stack.pop();
                    old.pause().stop().destroy();
                }
            } else if (existing != null && (next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                while (stack.peek() != existing) { // the ones above it are finished
                    stack.pop().pause().stop().destroy();
                }
                if ((next.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
                    bringBack(existing, next);
                    continue;
                }
                stack.pop().pause().stop().destroy(); // recreated with the new intent
            } else if (existing != null && (next.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0) {
                if (stack.peek() != existing) {
                    stack.peek().pause().stop();
                    stack.remove(existing);
                    stack.push(existing);
                }
                bringBack(existing, next);
                continue;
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

    /** An existing instance, now on top, takes the new intent (onNewIntent) and shows again. */
    private void bringBack(ActivityController<? extends Activity> existing, Intent intent) {
        boolean resumed = existing.get().isResumed();
        if (resumed) {
            existing.pause();
        }
        existing.newIntent(intent);
        (resumed ? existing : existing.restart()).resume();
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

    /** The first shown view with this id name, or else the first showing this text or description. */
    public View find(String name) {
        List<View> found = all(name);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The shown views by id name, or else by text or content description, in screen order. */
    private List<View> all(String name) {
        List<View> found = new java.util.ArrayList<>();
        View root = root();
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        if (root != null && id != 0) {
            collect(root, view -> view.getId() == id, found);
        }
        if (root != null && found.isEmpty()) {
            collect(root, view -> view instanceof TextView && ((TextView) view).getText().toString().trim().equalsIgnoreCase(name)
                    || view.getContentDescription() != null && view.getContentDescription().toString().trim().equalsIgnoreCase(name), found);
        }
        return found;
    }

    private static void collect(View view, java.util.function.Predicate<View> match, List<View> found) {
        if (!view.isShown()) {
            return;
        }
        if (match.test(view)) {
            found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (onPage(view, ((ViewGroup) view).getChildAt(i))) {
                collect(((ViewGroup) view).getChildAt(i), match, found);
            }
        }
    }

    /** False for a ViewPager's pages beside its current one (a page turn runs as it is drawn, which it is not here). */
    private static boolean onPage(View parent, View child) {
        if (!(parent instanceof androidx.viewpager.widget.ViewPager) || ((androidx.viewpager.widget.ViewPager.LayoutParams) child.getLayoutParams()).isDecor) {
            return true;
        }
        try {
            java.lang.reflect.Field position = androidx.viewpager.widget.ViewPager.LayoutParams.class.getDeclaredField("position");
            position.setAccessible(true);
            return position.getInt(child.getLayoutParams()) == ((androidx.viewpager.widget.ViewPager) parent).getCurrentItem();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private View need(String name) {
        View view = find(name);
        if (view == null && find("design_navigation_view") != null) { // the drawer's menu, scrolled as a finger would
            RecyclerView menu = (RecyclerView) find("design_navigation_view");
            menu.scrollToPosition(menu.getAdapter().getItemCount() - 1);
            settle(300);
            view = find(name);
        }
        if (view == null) {
            throw new IllegalArgumentException("nothing shown is called or reads \"" + name + "\"");
        }
        return view;
    }

    /** Clicks the view, or the nearest clickable view holding it. */
    public void click(String name) {
        tap(need(name));
    }

    /** Clicks the n-th (from 0) shown view of this name, e.g. one of several tiles alike. */
    public void click(String name, int n) {
        List<View> found = all(name);
        if (found.size() <= n) {
            throw new IllegalArgumentException(found.size() + " shown views are called or read \"" + name + "\"");
        }
        tap(found.get(n));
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
        permissions(true);
    }

    /** Answers the app's last permission request with "Deny". */
    public void denyPermissions() {
        permissions(false);
    }

    private org.robolectric.shadows.ShadowActivity.PermissionsRequest answered;

    private void permissions(boolean allow) {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(activity()).getLastRequestedPermission();
        if (asked == null || asked == answered) {
            throw new IllegalStateException("the app asks for no permission");
        }
        if (allow) {
            shadowOf(app).grantPermissions(asked.requestedPermissions);
        } else {
            shadowOf(app).denyPermissions(asked.requestedPermissions);
        }
        answered = asked;
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, allow ? android.content.pm.PackageManager.PERMISSION_GRANTED : android.content.pm.PackageManager.PERMISSION_DENIED);
        // The system's dialog answers as a result to the activity, which ends its pending request and hands it on.
        Intent answer = new Intent(android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS)
                .putExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked.requestedPermissions)
                .putExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        ReflectionHelpers.callInstanceMethod(Activity.class, activity(), "dispatchActivityResult",
                ReflectionHelpers.ClassParameter.from(String.class, ReflectionHelpers.getStaticField(Activity.class, "REQUEST_PERMISSIONS_WHO_PREFIX")),
                ReflectionHelpers.ClassParameter.from(int.class, asked.requestCode),
                ReflectionHelpers.ClassParameter.from(int.class, Activity.RESULT_OK),
                ReflectionHelpers.ClassParameter.from(Intent.class, answer),
                ReflectionHelpers.ClassParameter.from(String.class, "permission dialog"));
        settle();
    }

    /** Answers the app's pending file or picture pick with this file. */
    public void pick(java.io.File file) {
        answer(Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file.getAbsoluteFile())));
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
            List<String> names = new java.util.ArrayList<>(entries.keySet());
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

    public void type(String name, String text) {
        field(name).setText(text);
        settle(500);
    }

    /** Submits a text field or search box, as its keyboard's action key (search, go, done) does. */
    public void enter(String name) {
        EditText field = field(name);
        int action = field.getImeOptions() & android.view.inputmethod.EditorInfo.IME_MASK_ACTION;
        field.onEditorAction(action == 0 ? android.view.inputmethod.EditorInfo.IME_ACTION_DONE : action);
        settle();
    }

    /** The text field of this name, or the one inside it (a search box). */
    private EditText field(String name) {
        List<View> found = new java.util.ArrayList<>();
        collect(need(name), view -> view instanceof EditText, found);
        if (found.isEmpty()) {
            throw new IllegalArgumentException("\"" + name + "\" is no text field");
        }
        return (EditText) found.get(0);
    }

    /** Picks the item of a spinner (a drop-down) that reads this text. */
    public void select(String name, String text) {
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) need(name);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            String shown = textIn(list.getAdapter().getView(i, null, list));
            if (String.valueOf(shown != null ? shown : list.getAdapter().getItem(i)).trim().equalsIgnoreCase(text)) {
                list.setSelection(i);
                settle();
                return;
            }
        }
        throw new IllegalArgumentException("\"" + name + "\" has no item \"" + text + "\"");
    }

    private static String textIn(View view) {
        for (int i = 0; !(view instanceof TextView) && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = textIn(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return view instanceof TextView ? ((TextView) view).getText().toString() : null;
    }

    /** Opens the navigation drawer as a swipe from the screen's edge does. */
    public void drawer() {
        List<View> found = new java.util.ArrayList<>();
        collect(root(), view -> view instanceof androidx.drawerlayout.widget.DrawerLayout, found);
        if (found.isEmpty()) {
            throw new IllegalStateException("this screen has no drawer");
        }
        ((androidx.drawerlayout.widget.DrawerLayout) found.get(0)).openDrawer(androidx.core.view.GravityCompat.START, false);
        settle(300);
    }

    /** Opens the drawer and taps its item, below the fold too. */
    public void drawer(String item) {
        closeDialogs();
        drawer();
        click(item);
    }

    /** The positive button of the alert dialog shown (its title may read the same). */
    public void ok() {
        Dialog dialog = dialog();
        View button = dialog instanceof android.app.AlertDialog ? ((android.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE)
                : dialog instanceof androidx.appcompat.app.AlertDialog ? ((androidx.appcompat.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE) : null;
        if (button == null || !button.isShown()) {
            throw new IllegalStateException("no alert dialog with a positive button shows (click the dialog's own button)");
        }
        tap(button);
    }

    /** Closes the dialogs on the screen (a promotion, an offer) by their close button or OK, as a user would. */
    public Phone closeDialogs() {
        for (int i = 0; i < 5 && dialog() != null; i++) {
            click(find("Close") != null ? "Close" : "OK");
        }
        return this;
    }

    /** Scrolls a list or scroll view to its end as a finger does, step by step, so its scroll listeners see it. */
    public void scroll(String name) {
        View view = need(name);
        for (int i = 0; i < 200 && (view.canScrollVertically(1) || view.canScrollHorizontally(1)); i++) {
            boolean down = view.canScrollVertically(1);
            if (view instanceof android.widget.AbsListView) {
                ((android.widget.AbsListView) view).scrollListBy(view.getHeight());
            } else {
                view.scrollBy(down ? 0 : view.getWidth(), down ? view.getHeight() : 0);
            }
            settle(100);
        }
        settle();
    }

    /**
     * Swipes across a view as a finger does: "left" or "right" turns the pager it is in (or is) a page on, "down" pulls
     * the refresh layout it is in (or is) down until it refreshes.
     */
    public void swipe(String name, String direction) {
        View view = need(name);
        Class<?> kind = direction.equals("down") ? androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class
                : androidx.viewpager.widget.ViewPager.class;
        while (!kind.isInstance(view) && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (!Arrays.asList("left", "right", "down").contains(direction) || !kind.isInstance(view)) {
            throw new IllegalArgumentException("swipe left or right on a pager, down on a refresh layout");
        }
        if (view instanceof androidx.viewpager.widget.ViewPager) {
            androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) view;
            pager.setCurrentItem(pager.getCurrentItem() + (direction.equals("left") ? 1 : -1), true);
        } else { // a finger from the upper part of the screen half of its height down, then lifted
            float x = view.getWidth() / 2f, from = view.getHeight() / 4f, by = view.getHeight() / 2f;
            long t = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, from, 0));
            for (int i = 1; i <= 10; i++) {
                view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 16 * i, android.view.MotionEvent.ACTION_MOVE, x, from + by * i / 10, 0));
            }
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 176, android.view.MotionEvent.ACTION_UP, x, from + by, 0));
            // Its spinner moves into place; the end of that animation, which a drawn frame reports to the view, starts
            // the refresh.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                android.view.animation.Animation moving = child.getAnimation();
                for (int frame = 0; moving != null && !moving.hasEnded() && frame < 200; frame++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                }
                if (moving != null) {
                    ReflectionHelpers.callInstanceMethod(View.class, child, "onAnimationEnd");
                }
            }
        }
        settle();
    }

    /** Taps the item at a position of a list, scrolled to show it. */
    public void clickItem(String list, int position) {
        RecyclerView view = (RecyclerView) need(list);
        view.scrollToPosition(position);
        settle(300);
        tap(view.findViewHolderForAdapterPosition(position).itemView);
    }

    /** The back key: no more of the app's time passes than a key press takes. */
    public void back() {
        Dialog dialog = dialog();
        if (dialog != null) {
            dialog.onBackPressed();
        } else if (activity() != null) {
            activity().onBackPressed();
        }
        settle(300);
        for (int i = 0; i < 40; i++) { // answers on their way come in, the app's clock stands
            shadowOf(Looper.getMainLooper()).idle();
            follow();
            if (!nap()) {
                return;
            }
        }
    }

    /** Closes the app and starts it again from the launcher, with what it stored. */
    public void relaunch() {
        while (!stack.isEmpty()) {
            stack.pop().pause().stop().destroy();
        }
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle();
    }

    /** A push comes through the push service (OneSignal) with its data ("key=value"); opened: the user taps it. */
    public void push(boolean opened, String title, String body, String... data) {
        try {
            org.json.JSONObject json = new org.json.JSONObject();
            for (String pair : data) {
                json.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
            com.onesignal.OSNotification push = new com.onesignal.OSNotification(json, title, body, null);
            com.onesignal.OneSignal.receive(push); // a tapped push was received first
            if (opened) {
                com.onesignal.OneSignal.open(push);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        settle();
    }

    /** The phone roams on a foreign network (or not), as the telephony service reports it. */
    public void roaming(boolean on) {
        shadowOf((android.telephony.TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setIsNetworkRoaming(on);
    }

    /** The phone's connection: "wifi", "mobile" (data) or "off"; the app hears the change as Android announces it. */
    public void network(String kind) {
        if (!Arrays.asList("wifi", "mobile", "off").contains(kind)) {
            throw new IllegalArgumentException("a network is wifi, mobile or off");
        }
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = connection(ConnectivityManager.TYPE_WIFI, kind.equals("wifi"));
        NetworkInfo mobile = connection(ConnectivityManager.TYPE_MOBILE, kind.equals("mobile"));
        shadowOf(manager).setActiveNetworkInfo(kind.equals("off") ? null : kind.equals("wifi") ? wifi : mobile);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, kind.equals("wifi") ? wifi : mobile)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, kind.equals("off")));
        settle();
    }

    private static NetworkInfo connection(int type, boolean up) {
        return ShadowNetworkInfo.newInstance(up ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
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
        if (view.getContentDescription() != null && view.getContentDescription().length() > 0) {
            text += (text.isEmpty() ? "" : " ") + "[" + view.getContentDescription().toString().replaceAll("\\p{Cf}", "") + "]";
        }
        if (view instanceof WebView) {
            text += (text.isEmpty() ? "" : " ") + page((WebView) view);
        } else if (view instanceof PlayerView && ((PlayerView) view).getPlayer() != null) {
            Player player = ((PlayerView) view).getPlayer();
            MediaItem item = player.getCurrentMediaItem();
            if (item != null && item.playbackProperties != null) { // the video it shows, as a viewer sees which one
                text += " plays " + item.playbackProperties.uri + " (" + (player.getCurrentWindowIndex() + 1) + "/"
                        + player.getCurrentTimeline().getWindowCount() + ")";
            }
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
                if (onPage(group, group.getChildAt(i))) {
                    dump(group.getChildAt(i), depth + 1, out);
                }
            }
        }
    }

    /**
     * What a web view shows, which Robolectric doesn't draw: the HTML the app gave it, or the address it loaded and
     * that page's text as its server gives it now (both shortened).
     */
    private static String page(WebView view) {
        ShadowWebView web = shadowOf(view);
        if (web.getLastLoadDataWithBaseURL() != null || web.getLastLoadData() != null) {
            return "html: " + shorten(web.getLastLoadData() != null ? web.getLastLoadData().data : web.getLastLoadDataWithBaseURL().data);
        }
        String url = web.getLastLoadedUrl();
        if (url == null || !url.startsWith("http")) {
            return url == null ? "" : url;
        }
        try {
            HttpURLConnection get = (HttpURLConnection) new URL(url).openConnection();
            get.setConnectTimeout(2000);
            get.setReadTimeout(2000);
            try (InputStream in = get.getResponseCode() < 400 ? get.getInputStream() : get.getErrorStream()) {
                String body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
                return url + " (" + get.getResponseCode() + "): " + shorten(body.replaceAll("(?s)<(head|script|style).*?</\\1>|<[^>]*>", " "));
            }
        } catch (IOException e) {
            return url + " (not loaded: " + e + ")";
        }
    }

    private static String shorten(String text) {
        text = text.replaceAll("\\s+", " ").trim();
        return text.length() > 200 ? text.substring(0, 200) + "..." : text;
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
