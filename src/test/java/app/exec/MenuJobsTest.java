/*
 * Tests menu, hover, dialog and fragment callbacks reached through TypedHolder and a few
 * DispatchRunnable selectors, with Mockito mocks for menu models and callbacks. The fields share
 * one graph: the toolbar's menu view points at the presenter, which wraps the mocked root menu.
 * Toolbar, presenter and holder calls therefore see one overflow state, which showOverflow turns
 * on by giving the presenter a popup with one shown menu.
 */
package app.exec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentMenuProvider;
import androidx.fragment.app.SpecialEffectsController;
import androidx.lifecycle.LifecycleOwner;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import biometric.FingerprintDialog;
import menus.CascadingPopup;
import menus.MenuCallback;
import menus.MenuEntry;
import menus.MenuModel;
import menus.MenuPresenterCallback;
import menus.ShownMenuInfo;
import menus.SubMenuModel;
import strictmode.PolicyViolation;
import widgets.OverflowPresenter;

@RunWith(RobolectricTestRunner.class)
public class MenuJobsTest {
    private final MenuModel menu = mock(MenuModel.class);
    private final SubMenuModel subMenu = mock(SubMenuModel.class);
    private final MenuPresenterCallback presenterCallback = mock(MenuPresenterCallback.class);
    private final OverflowPresenter presenter = new OverflowPresenter(menu);
    private final MenuCallback menuCallback = mock(MenuCallback.class);
    private final Toolbar toolbar = new Toolbar();

    /**
     * Links toolbar, menu view and presenter, and gives the mocked submenu an item entry to carry.
     */
    public MenuJobsTest() {
        toolbar.mMenuView = new ActionMenuView();
        toolbar.mMenuView.mPresenter = presenter;
        subMenu.item = new MenuEntry();
    }

    private static void idle(long ms) {
        // Advances the paused main-looper clock by ms and runs the tasks that fall due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void showOverflow() {
        presenter.overflowPopup = new CascadingPopup();
        presenter.overflowPopup.shownMenus.add(new ShownMenuInfo(menu));
    }

    @Test
    public void closingASubmenuClosesItsRootAndTellsTheCallback() {
        TypedHolder holder = new TypedHolder(0, presenter);
        when(subMenu.getRootMenu()).thenReturn(menu);
        // With no presenter callback the root menu is still closed. Once the callback is set, the
        // second close also reaches it: the root closes twice with false and the callback hears
        // once.
        holder.onCloseMenu(subMenu, true);
        presenter.callback = presenterCallback;
        holder.onCloseMenu(subMenu, true);
        verify(menu, times(2)).close(false);
        verify(presenterCallback).onCloseMenu(subMenu, true);
    }

    @Test
    public void openingASubmenuAsksTheCallbackButNotForTheOwnMenu() {
        TypedHolder holder = new TypedHolder(0, presenter);
        // Without a callback, opening reports false; with one, its answer is returned. The
        // presenter's own menu gets false without the callback being asked.
        assertFalse(holder.onOpenSubMenu(subMenu));
        presenter.callback = presenterCallback;
        when(presenterCallback.onOpenSubMenu(subMenu)).thenReturn(true);
        assertTrue(holder.onOpenSubMenu(subMenu));
        assertFalse(holder.onOpenSubMenu(menu));
        verify(presenterCallback, never()).onOpenSubMenu(menu);
    }

    @Test
    public void hoverClosesTheNextShownMenuAfter200MsUnlessCancelled() {
        CascadingPopup popup = new CascadingPopup();
        popup.shownMenus.add(new ShownMenuInfo(menu));
        popup.shownMenus.add(new ShownMenuInfo(subMenu));
        TypedHolder holder = new TypedHolder(0, popup);
        // With menu and subMenu shown in that order, hovering an item of menu schedules closing
        // the next shown menu. At 199 ms subMenu is still open; at 200 ms it closes.
        holder.onItemHoverEnter(menu, new MenuEntry());
        idle(199);
        verify(subMenu, never()).close(false);
        idle(1);
        verify(subMenu).close(false);

        // Enter then exit cancels the pending close. Hovering a menu the popup does not show
        // cancels the close scheduled by the third call, so after 1000 ms subMenu has still closed
        // only once.
        holder.onItemHoverEnter(menu, new MenuEntry());
        holder.onItemHoverExit(menu, mock(MenuItem.class));
        holder.onItemHoverEnter(menu, new MenuEntry());
        holder.onItemHoverEnter(mock(MenuModel.class), new MenuEntry());
        idle(1000);
        verify(subMenu).close(false);
    }

    @Test
    public void menuItemSelectionAsksTheToolbarCallback() {
        MenuItem item = mock(MenuItem.class);
        // Selector 0 answers false while the toolbar has no menu builder callback, then returns
        // the callback's true. Selector 1 answers false even then.
        assertFalse(new TypedHolder(0, toolbar).onMenuItemSelected(menu, item));
        toolbar.mMenuBuilderCallback = menuCallback;
        when(menuCallback.onMenuItemSelected(menu, item)).thenReturn(true);
        assertTrue(new TypedHolder(0, toolbar).onMenuItemSelected(menu, item));
        assertFalse(new TypedHolder(1, toolbar).onMenuItemSelected(menu, item));
    }

    @Test
    public void actionBarModeChangeOpensOrClosesThePanel() {
        Window.Callback callback = mock(Window.Callback.class);
        TypedHolder holder = new TypedHolder(1, new ToolbarBar(toolbar, callback));
        holder.onMenuModeChange(menu);
        // Each mode change prepares panel 0. The mock returns false at first, so no open follows;
        // once it returns true, panel 108 is opened.
        verify(callback).onPreparePanel(0, null, menu);
        verify(callback, never()).onMenuOpened(108, menu);
        when(callback.onPreparePanel(0, null, menu)).thenReturn(true);
        holder.onMenuModeChange(menu);
        verify(callback).onMenuOpened(108, menu);
        showOverflow();
        // With the overflow showing, the same call closes panel 108 instead.
        holder.onMenuModeChange(menu);
        verify(callback).onPanelClosed(108, menu);
    }

    @Test
    public void toolbarModeChangePreparesProviderMenusWhileOverflowIsHidden() {
        FragmentManager fragmentManager = new FragmentManager();
        toolbar.mMenuHostHelper.menuProviders.add(new FragmentMenuProvider(fragmentManager));
        TypedHolder holder = new TypedHolder(0, toolbar);
        // Of three mode changes, only the first two, made while the overflow is hidden, prepare
        // the provider menus, giving a count of 2. The callback, set before the second change,
        // hears both of the last two regardless of the overflow.
        holder.onMenuModeChange(menu);
        toolbar.mMenuBuilderCallback = menuCallback;
        holder.onMenuModeChange(menu);
        showOverflow();
        holder.onMenuModeChange(menu);
        assertEquals(2, fragmentManager.menuPrepareCount);
        verify(menuCallback, times(2)).onMenuModeChange(menu);
    }

    @Test
    public void fingerprintStatusClearsTwoSecondsAfterTheLatest() {
        FingerprintDialog dialog = new FingerprintDialog(new TextView(RuntimeEnvironment.getApplication()));
        TypedHolder holder = new TypedHolder(8, dialog);
        // Selector 8 shows each status text and clears it 2000 ms after the latest one. At 1500 +
        // 500 ms the first text's clear would be due, yet the second text stays until 1500 + 2000
        // ms.
        holder.onChanged("Try again");
        assertEquals("Try again", dialog.statusText.getText().toString());
        idle(1500);
        holder.onChanged("Still no match");
        idle(1999);
        assertEquals("Still no match", dialog.statusText.getText().toString());
        idle(1);
        assertEquals("", dialog.statusText.getText().toString());
    }

    @Test
    public void dialogFragmentViewBecomesTheDialogContent() {
        DialogFragment fragment = new DialogFragment();
        fragment.mView = new View(RuntimeEnvironment.getApplication());
        fragment.mDialog = new Dialog(RuntimeEnvironment.getApplication());
        LifecycleOwner owner = mock(LifecycleOwner.class);
        TypedHolder holder = new TypedHolder(0, fragment);
        holder.onChanged(null);
        holder.onChanged(owner);
        assertTrue(fragment.mView.getParent() == null);
        fragment.mShowsDialog = true;
        // A null owner, or a fragment not showing a dialog, leaves the view without a parent. Once
        // mShowsDialog is set, the view becomes the first child of the dialog's content frame, and
        // a repeat call throws IllegalStateException.
        holder.onChanged(owner);
        assertSame(fragment.mView, ((FrameLayout) fragment.mDialog.findViewById(android.R.id.content)).getChildAt(0));
        assertThrows(IllegalStateException.class, () -> holder.onChanged(owner));
    }

    @Test
    public void fragmentOperationAppliesItsEndVisibility() {
        View view = new View(RuntimeEnvironment.getApplication());
        SpecialEffectsController.Operation operation = new SpecialEffectsController.Operation(view, View.GONE);
        // Selector 2 applies the operation's end visibility to its view; a null controller fails
        // with a NullPointerException naming this$0.
        new DispatchRunnable(new DefaultSpecialEffectsController(), operation, 2).run();
        assertEquals(View.GONE, view.getVisibility());
        NullPointerException e = assertThrows(NullPointerException.class, () -> new DispatchRunnable(null, operation, 2).run());
        assertTrue(e.getMessage().contains("this$0"));
    }

    @Test
    public void strictModeViolationIsLoggedThenThrown() {
        PolicyViolation violation = new PolicyViolation("no");
        // Selector 5 logs the violation under "FragmentStrictMode", with the fragment name in the
        // message and the violation attached, then rethrows that same instance.
        assertSame(violation, assertThrows(PolicyViolation.class, () -> new DispatchRunnable("MyFragment", violation, 5).run()));
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("FragmentStrictMode").get(0);
        assertTrue(item.msg.contains("MyFragment"));
        assertSame(violation, item.throwable);
    }
}
