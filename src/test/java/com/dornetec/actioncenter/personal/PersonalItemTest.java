/*
 * Tests the add/edit screen for personal items, opened from the To-Do tab of the home screen.
 * setUp signs in, opens the home screen and selects that tab itself. Each test takes the intent
 * the home screen started, builds AddPersonalActionItemActivity from it, fills in fields, and
 * saves through the menu. Results are checked in the stub server's stored items or log. Then the
 * result is fed back to the home screen, whose list is re-read with a local rows() that lays the
 * list out without waiting.
 */
package com.dornetec.actioncenter.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import actioncenter.presenter.ActionItemPresenter;
import app.actioncenter.adapter.ViewPagerAdapter;

import com.dornetec.actioncenter.R;
import com.dornetec.actioncenter.TestSupport;
import com.dornetec.actioncenter.addactionitem.view.AddPersonalActionItemActivity;
import com.dornetec.actioncenter.common.mvp.BaseFragment;
import com.dornetec.actioncenter.homescreen.view.ActionCenterHomeActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stub.StubServer;

/** Adding and editing a personal item from the personal tab. */
@RunWith(RobolectricTestRunner.class)
public class PersonalItemTest {
    /**
     * Assigned in setUp; items are looked up in its data by title.
     */
    StubServer server;
    ActionCenterHomeActivity home;
    BaseFragment personalTab;

    @Before
    public void setUp() {
        server = TestSupport.setUp();
        TestSupport.signIn(server, "user@example.com");
        home = Robolectric.buildActivity(ActionCenterHomeActivity.class).setup().get();
        // The apps area becoming visible is the sign that the tabs and their fragments exist.
        TestSupport.waitFor(() -> home.findViewById(R.id.view_apps_parent).isShown());
        ViewPagerAdapter adapter = (ViewPagerAdapter) ((ViewPager) home.findViewById(R.id.viewpager)).getAdapter();
        int index = adapter.titles.indexOf("To-Do");
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(index);
        // A pager creates a tab's fragment view only once that page is current, so the wait
        // follows setCurrentItem.
        TestSupport.waitFor(() -> adapter.fragments.get(index).getView() != null);
        personalTab = (BaseFragment) adapter.fragments.get(index);
    }

    @Test
    public void addAnItem() {
        personalTab.getView().findViewById(R.id.add_personal_action).performClick();
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        AddPersonalActionItemActivity screen = open(started);
        assertEquals("Add action item", screen.getSupportActionBar().getTitle());
        // A new item offers all four statuses and preselects the first one, whose id is st-open.
        assertEquals(List.of("Open", "In progress", "On hold", "Done"), chips(screen));
        assertEquals("st-open", screen.selectedStatusId);

        screen.titleField.setText("Water the plants");
        // "007" is stored as "7", so the priority is sent as a number.
        screen.priorityField.setText("007");
        screen.descriptionField.setText("Balcony too");
        screen.findViewById(R.id.iv_calender).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 0 with day 15 in 2031 is shown as "15 Jan
        // 2031".
        picker.updateDate(2031, 0, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the date-set callback posted to the main looper before the field is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("15 Jan 2031", screen.dueDateField.getText().toString());
        // Chip 1 is "In progress", stored on the server under the current action id st-progress.
        chip(screen, 1).performClick();
        save(screen);

        TestSupport.waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        JsonObject item = item("Water the plants");
        assertEquals("7", item.getAsJsonObject("additionalInformation").get("priority").getAsString());
        // The due date is sent at midnight, in ISO form without a zone.
        assertEquals("2031-01-15T00:00:00", item.get("dueDate").getAsString());
        assertEquals("st-progress", item.getAsJsonObject("action").get("current.actionId").getAsString());

        // Returning RESULT_OK to the home screen reloads the list, which must then contain the new
        // title.
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, null);
        TestSupport.waitFor(() -> rows().contains("Water the plants"));
    }

    @Test
    public void editAnItem() {
        AddPersonalActionItemActivity screen = edit("Book dentist");
        assertEquals("Edit action item", screen.getSupportActionBar().getTitle());
        assertEquals("Book dentist (details)", screen.descriptionField.getText().toString());
        assertEquals("22 Dec 2026", screen.dueDateField.getText().toString());
        // The chips are the transitions from "In progress", the current one chosen.
        assertEquals(List.of("In progress", "On hold", "Done"), chips(screen));
        assertTrue(chip(screen, 0).findViewById(R.id.tv_action_status).isSelected());

        screen.titleField.setText("Book the dentist");
        // Chip 2 is "Done"; selecting it clears the mark on chip 0.
        chip(screen, 2).performClick();
        assertFalse(chip(screen, 0).findViewById(R.id.tv_action_status).isSelected());
        save(screen);

        TestSupport.waitFor(screen::isFinishing);
        JsonObject item = item("Book the dentist");
        // The title changes but the id p-2 stays, so the edit updated the existing item rather
        // than adding one.
        assertEquals("p-2", item.get("id").getAsString());
        assertEquals("Done", item.getAsJsonObject("action").get("current.title").getAsString());
        // edit() only peeked at the started intent, so it is still queued and can be taken here.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), Activity.RESULT_OK, null);
        TestSupport.waitFor(() -> rows().contains("Book the dentist") && !rows().contains("Book dentist"));
    }

    @Test
    public void aMissingTitleOrPriorityIsNotSent() {
        personalTab.getView().findViewById(R.id.add_personal_action).performClick();
        AddPersonalActionItemActivity screen = open(shadowOf(home).getNextStartedActivityForResult());
        // With all fields empty the title is checked first, so only its error is set.
        save(screen);
        assertEquals("Please enter a title", String.valueOf(screen.titleField.getError()));
        screen.titleField.setText("Call mum");
        save(screen);
        // The title is set now, so the next check reached is the empty priority.
        assertEquals("Please enter a priority", String.valueOf(screen.priorityField.getError()));
        assertFalse(screen.isFinishing());
        // Validation failures send nothing at all.
        assertFalse(server.log.stream().anyMatch(l -> l.startsWith("POST")));
    }

    @Test
    public void aSaveErrorShowsTheServersMessage() {
        AddPersonalActionItemActivity screen = edit("Buy printer paper");
        // The item is gone on the server before the change is saved.
        server.data.getAsJsonArray("items").remove(0);
        save(screen);
        TestSupport.waitFor(() -> snackbarText(screen) != null);
        assertEquals("No personal item with id p-1", snackbarText(screen));
        assertFalse(screen.isFinishing());
        // The wait dialog must close on error, and the screen stays open for another try.
        assertFalse(screen.progressDialog.isShowing());
    }

    @Test
    public void leavingDuringASaveCancelsItAndClosesTheWait() {
        personalTab.getView().findViewById(R.id.add_personal_action).performClick();
        ActivityController<AddPersonalActionItemActivity> opened = Robolectric.buildActivity(
                AddPersonalActionItemActivity.class, shadowOf(home).getNextStartedActivityForResult().intent).setup();
        AddPersonalActionItemActivity screen = opened.get();
        TestSupport.waitFor(() -> screen.parentLayout.isShown());
        screen.titleField.setText("Call mum");
        screen.priorityField.setText("1");
        save(screen);
        // Tearing down the activity while the save is in flight must cancel the create call held
        // by the presenter.
        opened.pause().stop().destroy();
        assertTrue(((ActionItemPresenter) screen.presenter).createTask.call.isCanceled());
        assertFalse(screen.progressDialog.isShowing());
    }

    AddPersonalActionItemActivity edit(String title) {
        RecyclerView list = personalTab.getView().findViewById(R.id.rv_personal_actions_list);
        TestSupport.waitFor(() -> rows().contains(title));
        list.getChildAt(rows().indexOf(title)).performClick();
        // Peek rather than get leaves the intent queued, so a test can later pass it back as the
        // result.
        AddPersonalActionItemActivity screen = open(shadowOf(home).peekNextStartedActivityForResult());
        // Confirms that the tapped row opened its own item, since the lookup goes by row index.
        assertEquals(title, screen.titleField.getText().toString());
        return screen;
    }

    static AddPersonalActionItemActivity open(ShadowActivity.IntentForResult started) {
        assertNotNull(started);
        AddPersonalActionItemActivity screen =
                Robolectric.buildActivity(AddPersonalActionItemActivity.class, started.intent).setup().get();
        // parentLayout becoming visible marks the end of the screen's own loading.
        TestSupport.waitFor(() -> screen.parentLayout.isShown());
        return screen;
    }

    static void save(AddPersonalActionItemActivity screen) {
        // The save item must be in the options menu, otherwise clickMenuItem would do nothing and
        // the test could pass silently.
        assertNotNull(screen.menu.findItem(R.id.btn_save));
        shadowOf(screen).clickMenuItem(R.id.btn_save);
    }

    static View chip(AddPersonalActionItemActivity screen, int index) {
        // Lays the chip list out first so its children exist; before layout getChildAt returns
        // null.
        layout(screen.statusRecyclerView);
        return screen.statusRecyclerView.getChildAt(index);
    }

    static List<String> chips(AddPersonalActionItemActivity screen) {
        layout(screen.statusRecyclerView);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < screen.statusRecyclerView.getChildCount(); i++) {
            names.add(((TextView) chip(screen, i).findViewById(R.id.tv_action_status)).getText().toString());
        }
        return names;
    }

    /**
     * Unlike HomeTesting.rows this does not wait or require rows, so it can return an empty list;
     * callers poll it.
     */
    List<String> rows() {
        RecyclerView list = personalTab.getView().findViewById(R.id.rv_personal_actions_list);
        layout(list);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_template_title)).getText().toString());
        }
        return titles;
    }

    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        // A fixed 1000×4000 box is big enough that every row is laid out as a child.
        v.layout(0, 0, 1000, 4000);
    }

    JsonObject item(String title) {
        for (JsonElement e : server.data.getAsJsonArray("items")) {
            if (e.getAsJsonObject().get("title").getAsString().equals(title)) {
                return e.getAsJsonObject();
            }
        }
        // Failing here means the save never reached the stub with that title.
        throw new AssertionError("no item " + title);
    }

    static String snackbarText(Activity screen) {
        // The snackbar's text view exists only while a snackbar is attached to the window; without
        // one this returns null.
        TextView text = screen.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }
}
