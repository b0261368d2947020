/*
 * Adapts one stored value to several callback and reader interfaces. The value's type is fixed by
 * the constructor used, and that constructor also sets kind. Each method casts value to the type
 * it needs, so a holder must only receive calls that match how it was built; a mismatch fails with
 * ClassCastException. Methods that serve two shapes, namely onMenuModeChange, onMenuItemSelected
 * and onChanged, choose between them by kind. Some constructors build the value themselves, such
 * as counters, audio attributes, a provider client or a platform-dependent helper, while others
 * store the given object as it is.
 */
package app.exec;

import android.content.ClipDescription;
import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentMenuProvider;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import audio.AudioEventTask;
import audio.AudioRendererImpl;
import biometric.FingerprintDialog;
import clipdata.ContentInfoApi25;
import drm.SessionManager;
import fontprovider.ProviderClient;
import fonts.FontEntry;
import fontstyle.FontStyleReader;
import hls.IntPair;
import media.AudioAttributesApi29;
import media.AudioAttributesApi32;
import media.AudioAttributesSpec;
import mediacodec.CodecRenderer;
import mediautil.MediaLog;
import mediautil.MediaUtil;
import menus.CascadingPopup;
import menus.HoverOpenTask;
import menus.MenuCallback;
import menus.MenuEntry;
import menus.MenuModel;
import menus.MenuPresenterCallback;
import menus.ShownMenuInfo;
import menus.SubMenuModel;
import typeface.TypefaceCallback;
import viewcompat.CompatImpl29;
import viewcompat.CompatImpl30;
import viewcompat.MenuProviderEntry;
import widgets.HolderPair;
import widgets.ItemStateListener;
import widgets.MenuHoverListener;
import widgets.OverflowPresenter;

public class TypedHolder implements MenuCallback, ItemStateListener, MenuPresenterCallback, MenuHoverListener, Observer, FontStyleReader, ProviderClient {
    /**
     * Its runtime type depends on the constructor, and every method that uses it casts it
     * accordingly.
     */
    public final Object value;
    /**
     * Read only by the methods that switch on it; the other methods rely on the constructor having
     * stored the right type of value.
     */
    public int kind;

    /**
     * Kind 28 stores IntPair(flag + 1, flag), so flag 4 gives (5, 4); any other kind stores an
     * AtomicInteger starting at flag.
     */
    public TypedHolder(int flag, int kind) {
        this.kind = kind;
        if (kind != 28) {
            this.value = new AtomicInteger(flag);
        } else {
            this.value = new IntPair(flag + 1, flag);
        }
    }

    public TypedHolder(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * Switches the caller's buffer to big-endian, so readUint32 reads the most significant byte
     * first.
     */
    public TypedHolder(ByteBuffer byteBuffer) {
        this.kind = 21;
        this.value = byteBuffer;
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
    }

    /**
     * API 25 and later use ContentInfoApi25; older versions use ContentInfoFallback built from the
     * same three values.
     */
    public TypedHolder(Uri uri, ClipDescription clipDescription, Uri clipStream) {
        this.kind = 16;
        this.value = Build.VERSION.SDK_INT >= 25 ? new ContentInfoApi25(uri, clipDescription, clipStream) : new ContentInfoFallback(uri, clipDescription, clipStream, 3);
    }

    /**
     * The unstable client can be null when no provider matches the URI, which is why query and
     * close both check for null.
     */
    public TypedHolder(Context context, Uri uri) {
        this.kind = 12;
        this.value = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    public TypedHolder(boolean initialValue) {
        this.kind = 18;
        this.value = new AtomicBoolean(initialValue);
    }

    /**
     * The capture policy is set only from SDK 29 and the spatialization behavior only from SDK 32,
     * because the builder has those setters only from those levels.
     */
    public TypedHolder(AudioAttributesSpec spec) {
        this.kind = 24;
        AudioAttributes.Builder builder = new AudioAttributes.Builder()
                .setContentType(spec.contentType)
                .setFlags(spec.flags)
                .setUsage(spec.usage);
        if (MediaUtil.SDK_INT >= 29) {
            AudioAttributesApi29.setAllowedCapturePolicy(builder, spec.allowedCapturePolicy);
        }
        if (MediaUtil.SDK_INT >= 32) {
            AudioAttributesApi32.setSpatializationBehavior(builder, spec.spatializationBehavior);
        }
        this.value = builder.build();
    }

    public TypedHolder(AudioAttributesSpec spec, int variant) {
        this(spec);
    }

    public TypedHolder(TypefaceCallback callback) {
        this.kind = 9;
        this.value = callback;
    }

    public TypedHolder(Object owner) {
        this.kind = 29;
        this.value = new SparseArray<>();
    }

    /**
     * Kinds 25, 26 and 27 store the renderer or session manager as they are.
     */
    public TypedHolder(AudioRendererImpl renderer) {
        this(25, renderer);
    }

    public TypedHolder(CodecRenderer renderer) {
        this(26, renderer);
    }

    public TypedHolder(SessionManager manager) {
        this(27, manager);
    }

    /**
     * Both state callbacks do nothing.
     */
    @Override
    public void onStateEntered(int state) {
    }

    @Override
    public void onStateExited(int state) {
    }

    /**
     * Closing a submenu closes its whole root menu first, without the all-closing flag; the close
     * is then forwarded to the presenter's callback if one is set.
     */
    @Override
    public final void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) {
        if (menu instanceof SubMenuModel) {
            menu.getRootMenu().close(false);
        }
        MenuPresenterCallback callback = ((OverflowPresenter) this.value).callback;
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    /**
     * Releases the provider client when one was acquired; a null client is left alone.
     */
    @Override
    public final void close() {
        Object obj = this.value;
        if (obj != null) {
            ((ContentProviderClient) obj).release();
        }
    }

    /**
     * Returns false for the presenter's own root menu. For other menus it defers to the
     * presenter's callback, and returns false when there is no callback.
     */
    @Override
    public final boolean onOpenSubMenu(MenuModel menu) {
        if (menu == ((OverflowPresenter) this.value).menu) {
            return false;
        }
        OverflowPresenter presenter = (OverflowPresenter) this.value;
        SubMenuModel subMenu = (SubMenuModel) menu;
        subMenu.item.getClass();
        presenter.getClass();
        MenuPresenterCallback callback = presenter.callback;
        return callback != null ? callback.onOpenSubMenu(menu) : false;
    }

    /**
     * Every pending hover task is cancelled first. Only a menu currently listed in shownMenus is
     * handled, and nothing happens for one that is not shown.
     */
    @Override
    public final void onItemHoverEnter(MenuModel menu, MenuEntry item) {
        CascadingPopup popup = (CascadingPopup) this.value;
        Handler handler = popup.hoverHandler;
        handler.removeCallbacksAndMessages(null);
        int size = popup.shownMenus.size();
        int i = 0;
        int index = -1;
        while (true) {
            if (i >= size) {
                break;
            }
            if (menu == popup.shownMenus.get(i).menu) {
                index = i;
                break;
            }
            i++;
        }
        if (index == -1) {
            return;
        }
        // The menu shown after the hovered one goes to the task, or null when the hovered menu is
        // last. For example, with shownMenus [root, sub], hovering in root gives index 0 and
        // passes sub.
        int nextIndex = index + 1;
        ShownMenuInfo nextInfo = nextIndex < popup.shownMenus.size() ? popup.shownMenus.get(nextIndex) : null;
        HoverOpenTask task = new HoverOpenTask(this, nextInfo, item, menu, 0);
        // The task runs 200 ms after the hover, tagged with the menu as its token, so
        // onItemHoverExit can cancel exactly this menu's tasks.
        long uptimeMillis = SystemClock.uptimeMillis() + 200;
        popup.hoverHandler.postAtTime(task, menu, uptimeMillis);
    }

    /**
     * Logs the error, then posts an AudioEventTask to the dispatcher's handler; with no handler,
     * listeners are not told.
     */
    public final void onAudioSinkError(Exception e) {
        MediaLog.error("MediaCodecAudioRenderer", "Audio sink error", e);
        HolderPair eventDispatcher = ((AudioRendererImpl) this.value).eventDispatcher;
        Handler handler = (Handler) eventDispatcher.first;
        if (handler != null) {
            handler.post(new AudioEventTask(eventDispatcher, e, 1));
        }
    }

    /**
     * Returns null both when no client was acquired and when the remote call fails. The selection
     * is fixed as "query = ?" and filled from selectionArgs, with no sort order or cancellation
     * signal.
     */
    @Override
    public final Cursor query(Uri uri, String[] projection, String[] selectionArgs) {
        if (this.value == null) {
            return null;
        }
        try {
            return ((ContentProviderClient) this.value).query(uri, projection, "query = ?", selectionArgs, null, null);
        } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    /**
     * Cancels only the hover tasks that were posted with this menu as their token.
     */
    @Override
    public final void onItemHoverExit(MenuModel menu, MenuItem menuItem) {
        ((CascadingPopup) this.value).hoverHandler.removeCallbacksAndMessages(menu);
    }

    /**
     * Kind 1 never handles the item; any other kind forwards to the Toolbar's menu builder
     * callback and returns false when there is none.
     */
    @Override
    public final boolean onMenuItemSelected(MenuModel menu, MenuItem item) {
        boolean handled = false;
        switch (this.kind) {
            case 1:
                return false;
            default:
                MenuCallback menuCallback = ((Toolbar) this.value).mMenuBuilderCallback;
                if (menuCallback != null) {
                    handled = menuCallback.onMenuItemSelected(menu, item);
                }
                return handled;
        }
    }

    /**
     * Reads four bytes and masks them to an unsigned value, so the bytes FF FF FF FE give getInt
     * -2, which becomes 4294967294. The position advances by 4.
     */
    public final long readUint32() {
        return ((ByteBuffer) this.value).getInt() & 0xffffffffL;
    }

    /**
     * Kind 1 works on a ToolbarBar and talks to its window callback; every other kind works on a
     * Toolbar.
     */
    @Override
    public final void onMenuModeChange(MenuModel menu) {
        Object obj = this.value;
        switch (this.kind) {
            case 1:
                ToolbarBar toolbarBar = (ToolbarBar) obj;
                ActionMenuView actionMenuView = toolbarBar.decor.toolbar.mMenuView;
                boolean overflowShowing;
                if (actionMenuView != null) {
                    OverflowPresenter presenter = actionMenuView.mPresenter;
                    overflowShowing = presenter != null && presenter.isOverflowShowing();
                } else {
                    overflowShowing = false;
                }
                Window.Callback callback = toolbarBar.windowCallback;
                // When the overflow is showing, the panel is reported closed. Otherwise it is
                // reported opened, but only if onPreparePanel agrees.
                if (overflowShowing) {
                    callback.onPanelClosed(108, menu);
                    return;
                } else {
                    if (callback.onPreparePanel(0, null, menu)) {
                        callback.onMenuOpened(108, menu);
                        return;
                    }
                    return;
                }
            default:
                Toolbar toolbar = (Toolbar) obj;
                OverflowPresenter toolbarPresenter = toolbar.mMenuView.mPresenter;
                // While the overflow is not showing, every menu provider's fragment manager
                // prepares its options menu before the change is forwarded.
                if (!(toolbarPresenter != null && toolbarPresenter.isOverflowShowing())) {
                    for (MenuProviderEntry provider : toolbar.mMenuHostHelper.menuProviders) {
                        ((FragmentMenuProvider) provider).fragmentManager.dispatchPrepareOptionsMenu();
                    }
                }
                MenuCallback menuCallback = toolbar.mMenuBuilderCallback;
                if (menuCallback != null) {
                    menuCallback.onMenuModeChange(menu);
                    return;
                }
                return;
        }
    }

    /**
     * Moves the position by size bytes; ByteBuffer.position throws IllegalArgumentException if the
     * result is negative or past the limit.
     */
    public final void skip(int size) {
        ((ByteBuffer) this.value).position(((ByteBuffer) this.value).position() + size);
    }

    /**
     * Kind 8 shows fingerprint status text; every other kind attaches a DialogFragment's view once
     * a LifecycleOwner arrives.
     */
    @Override
    public final void onChanged(Object update) {
        Object obj = this.value;
        switch (this.kind) {
            case 8:
                CharSequence charSequence = (CharSequence) update;
                FingerprintDialog fingerprintDialog = (FingerprintDialog) obj;
                Handler handler = fingerprintDialog.handler;
                StatusResetRunnable resetTask = fingerprintDialog.resetStatusTask;
                handler.removeCallbacks(resetTask);
                TextView textView = fingerprintDialog.statusText;
                if (textView != null) {
                    textView.setText(charSequence);
                }
                // The earlier reset is removed before this one is posted, so the text stays for
                // 2000 ms after the most recent update.
                fingerprintDialog.handler.postDelayed(resetTask, 2000L);
                return;
            default:
                // A null owner does nothing. The view is attached only for fragments that show a
                // dialog, must have no parent, and becomes the dialog's content when a dialog
                // exists.
                LifecycleOwner owner = (LifecycleOwner) update;
                if (owner != null) {
                    DialogFragment fragment = (DialogFragment) obj;
                    if (fragment.mShowsDialog) {
                        View view = fragment.requireView();
                        if (view.getParent() != null) {
                            throw new IllegalStateException("DialogFragment can not be attached to a container view");
                        }
                        if (fragment.mDialog != null) {
                            if (FragmentManager.isLoggingEnabled(Log.DEBUG)) {
                                Log.d("FragmentManager", "DialogFragment " + this + " setting the content view on " + fragment.mDialog);
                            }
                            fragment.mDialog.setContentView(view);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Both style readers treat the font as a FontEntry and return its stored weight or italic
     * flag.
     */
    @Override
    public final int getWeight(Object font) {
        return ((FontEntry) font).weight;
    }

    @Override
    public final boolean isItalic(Object font) {
        return ((FontEntry) font).italic;
    }

    /**
     * Picks CompatImpl30 on API 30 and later, and CompatImpl29 otherwise.
     */
    public TypedHolder(int variant) {
        this.kind = 14;
        this.value = Build.VERSION.SDK_INT >= 30 ? new CompatImpl30() : new CompatImpl29();
    }
}
