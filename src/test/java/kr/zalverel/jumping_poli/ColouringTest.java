/*
 * Tests the colouring screen: its tabs, pen and eraser, undo history, saving, the saved-pictures
 * list, the animation preview and the save-size option. Each test reaches the screen from the main
 * menu through openFromMenu. All tests share one external storage folder under the temp dir and a
 * colour-game count of 1, both set in beforeStart before MainActivity starts. openFromMenu empties
 * the save folder at each visit, so a test can count only the pictures it wrote. The "other"
 * folder under the card is never emptied, so its copy replaces any earlier one.
 */
package kr.zalverel.jumping_poli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.samsung.spensdk.SCanvasView;

import java.io.File;

import kr.zalverel.jumping_poli.info.GameController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ColouringTest extends GameTestBase {
	private static final File CARD = new File(System.getProperty("java.io.tmpdir"), "colouring-test-card");
	private SpenActivity pen;

	@Override
	protected void beforeStart() {
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		// The save folder's path is fixed when the screens' classes load, so every test here uses one card.
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(CARD.toPath());
		// A colour-game count of 1 opens only the first tab (see
		// picturesOpenByTheColourGameCount), so Roi can be chosen and Amber cannot.
		RuntimeEnvironment.getApplication().getSharedPreferences("POLI", 0).edit().putInt("COLORGAME", 1).commit();
	}

	/**
	 * Empties the shared save folder, waits 2.5 s for the intro to give way to the menu, taps the
	 * colouring item, and builds the SpenActivity from the intent that tap started. listFiles
	 * gives null while the folder doesn't exist yet, and the loop's guard allows for that; only
	 * plain files are deleted.
	 */
	private SpenActivity openFromMenu() {
		File[] old = new File(SpenActivity.FILE_PATH).listFiles(File::isFile);
		for (int i = 0; old != null && i < old.length; i++) old[i].delete();
		advance(2.5);
		tap(738, 49);
		return Robolectric.buildActivity(SpenActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
	}

	private void click(int id) {
		pen.findViewById(id).performClick();
	}

	/**
	 * Presses OK on the newest dialog, then runs the clock 0.1 s so that work posted by the click
	 * is done before the test checks.
	 */
	private void confirm() {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		advance(0.1);
	}

	/**
	 * Sends one touch per x,y pair: down for the first pair, up for the last, move for any
	 * between. Event times are t, t+2, t+4, because i steps by two. For example, 10,10,60,60 gives
	 * a down at (10,10) and an up at (60,60); a single pair sends only a down.
	 */
	static void stroke(View canvas, float... xy) {
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < xy.length; i += 2) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, xy[i], xy[i + 1], 0));
		}
	}

	/** A stroke, then the save button and its dialog's OK; returns the file written. */
	private File drawAndSave(SCanvasView canvas) {
		stroke(canvas, 10, 10, 60, 60);
		click(R.id.image_button_Save);
		confirm();
		// Takes the first .png in the folder; openFromMenu emptied it, so that is the picture just
		// saved.
		return new File(SpenActivity.FILE_PATH).listFiles((d, n) -> n.endsWith(".png"))[0];
	}

	@Test
	public void tabsPenEraserHistoryAndSave() {
		pen = openFromMenu();
		SCanvasView canvas = pen.findViewById(R.id.canvas_view);

		// Roi is the tab the count of 1 opens, and confirming it sets the stage to 1.
		click(R.id.image_button_Roi);
		confirm();
		assertEquals(1, GameController.getInstance().getStage());
		android.app.Dialog change = ShadowAlertDialog.getLatestDialog();
		// Amber is not open at count 1; clicking it must show a dialog other than the one just
		// confirmed.
		click(R.id.image_button_Amber);
		assertTrue(ShadowAlertDialog.getLatestDialog() != change && ShadowAlertDialog.getLatestDialog().isShowing());

		ViewGroup container = pen.findViewById(R.id.canvas_container);
		// The container's last two children are the pen settings and the eraser settings views, in
		// that order.
		View penSettings = container.getChildAt(container.getChildCount() - 2);
		View eraserSettings = container.getChildAt(container.getChildCount() - 1);
		click(R.id.image_button_Pen);
		assertEquals(View.VISIBLE, penSettings.getVisibility());
		// The first Erase click switches the canvas mode. A second click while erasing opens the
		// eraser settings, and Pen then brings back mode 10.
		click(R.id.image_button_Erase);
		assertEquals(11, canvas.getCanvasMode());
		click(R.id.image_button_Erase);
		assertEquals(View.VISIBLE, eraserSettings.getVisibility());
		click(R.id.image_button_Pen);
		assertEquals(10, canvas.getCanvasMode());

		// A three-point stroke makes exactly one history entry: one undo disables undo and enables
		// redo, and redo enables undo again.
		stroke(canvas, 10, 10, 50, 40, 90, 80);
		assertTrue(pen.findViewById(R.id.image_button_Undo).isEnabled());
		click(R.id.image_button_Undo);
		assertFalse(pen.findViewById(R.id.image_button_Undo).isEnabled());
		assertTrue(pen.findViewById(R.id.image_button_Redo).isEnabled());
		click(R.id.image_button_Redo);
		assertTrue(pen.findViewById(R.id.image_button_Undo).isEnabled());

		click(R.id.image_button_Save);
		confirm();
		// A saved name is the stage, an underscore, the date, a time with semicolons between its
		// fields, and .png; the stage is 1 here because of the Roi tab. Exactly one match means
		// one save wrote one picture.
		File[] saved = new File(SpenActivity.FILE_PATH).listFiles((d, n) -> n.matches("1_\\d{4}-\\d\\d-\\d\\d \\d\\d;\\d\\d;\\d\\d\\.png"));
		assertEquals(1, saved.length);
		// The saved .png must load back into the canvas as a SAMM file.
		assertTrue(canvas.loadSAMMFile(saved[0].getPath(), true, true, true));

		// The last child of the eraser settings is the clear-all button. After its confirm the
		// history is empty, so undo is disabled.
		Button clearAll = (Button) ((ViewGroup) eraserSettings).getChildAt(((ViewGroup) eraserSettings).getChildCount() - 1);
		clearAll.performClick();
		confirm();
		assertFalse(pen.findViewById(R.id.image_button_Undo).isEnabled());
	}

	@Test
	public void savedPicturesListPickAndDelete() throws Exception {
		pen = openFromMenu();
		SCanvasView canvas = pen.findViewById(R.id.canvas_view);
		File saved = drawAndSave(canvas);
		// A second picture whose name starts with stage 2, plus a file that is not a picture, to
		// check what is listed and the stage taken from a name.
		java.nio.file.Files.copy(saved.toPath(), new File(SpenActivity.FILE_PATH, "2_2020-01-01 00;00;00.png").toPath());
		new File(SpenActivity.FILE_PATH, "note.txt").createNewFile();
		click(R.id.image_button_Pen);
		canvas.clearAll(true);

		click(R.id.image_button_Ani_list);
		android.content.Intent open = shadowOf(pen).getNextStartedActivity();
		SpenActivity_AnimationListView list = Robolectric.buildActivity(SpenActivity_AnimationListView.class, open).setup().get();
		android.widget.ListView rows = list.findViewById(R.id.listView);
		// note.txt is not listed; only the two pictures count.
		assertEquals(2, rows.getAdapter().getCount());

		// Delete mode shows every row's delete button. Row order is not assumed, so the saved
		// picture's row is found by its name.
		list.findViewById(R.id.list_TotalDelImageView).performClick();
		int row = rows.getAdapter().getItem(0).equals(saved.getName()) ? 0 : 1;
		View first = rows.getAdapter().getView(row, null, rows);
		assertEquals(View.VISIBLE, first.findViewById(R.id.list_DelImageView).getVisibility());
		first.findViewById(R.id.list_DelImageView).performClick();
		confirm();
		// Deleting removes both the file and its row.
		assertFalse(saved.exists());
		assertEquals(1, rows.getAdapter().getCount());

		// Picking the remaining row, the stage 2 copy, returns RESULT_OK. Handing that result back
		// to the colouring screen leaves undo enabled and sets the stage to 2, taken from the
		// name's prefix.
		rows.getAdapter().getView(0, null, rows).performClick();
		assertEquals(android.app.Activity.RESULT_OK, shadowOf(list).getResultCode());
		shadowOf(pen).receiveResult(open, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		assertTrue(pen.findViewById(R.id.image_button_Undo).isEnabled());
		assertEquals(2, GameController.getInstance().getStage());

		// A list opened on another folder returns and deletes that folder's files.
		File other = new File(CARD, "other"), copy = new File(other, "2_other.png");
		other.mkdirs();
		// REPLACE_EXISTING is needed because the card folder outlives a test run, so the copy may
		// already be there.
		java.nio.file.Files.copy(new File(SpenActivity.FILE_PATH).listFiles()[0].toPath(), copy.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		list = Robolectric.buildActivity(SpenActivity_AnimationListView.class, new android.content.Intent()
				.putExtra(SpenActivity_AnimationListView.EXTRA_LIST_PATH, other.getPath())).setup().get();
		rows = list.findViewById(R.id.listView);
		list.findViewById(R.id.list_TotalDelImageView).performClick();
		// When a folder is passed in, picking a row returns the file's full path in that folder,
		// and deleting the row removes the file there.
		View otherRow = rows.getAdapter().getView(0, null, rows);
		otherRow.performClick();
		assertEquals(copy.getPath(), shadowOf(list).getResultIntent().getStringExtra(SpenActivity_AnimationListView.EXTRA_SELECTED_FILE));
		otherRow.findViewById(R.id.list_DelImageView).performClick();
		confirm();
		assertFalse(copy.exists());
	}

	@Test
	public void animationPreviewPlaysToTheEnd() {
		pen = openFromMenu();
		// A four-point stroke gives the preview something to play.
		stroke(pen.findViewById(R.id.canvas_view), 10, 10, 20, 20, 30, 30, 40, 40);
		click(R.id.image_button_Ani);
		SpenActivity_AnimationView preview = Robolectric.buildActivity(SpenActivity_AnimationView.class, shadowOf(pen).getNextStartedActivity()).setup().get();
		android.widget.ProgressBar bar = preview.findViewById(R.id.progressBar);
		// After 0.1 s the progress is part way; after 3 s more it reaches 100 and a toast reports
		// that playback is complete.
		advance(0.1);
		assertTrue(bar.getProgress() > 0 && bar.getProgress() < 100);
		advance(3);
		assertEquals(100, bar.getProgress());
		assertEquals("Play Complete.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		preview.findViewById(R.id.ani_button_Back).performClick();
		assertTrue(preview.isFinishing());
	}

	@Test
	public void savingFollowsTheSaveOptionPreferences() throws Exception {
		// Size code 1 halves each side of the saved image.
		android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt(PreferencesOfSAMMOption.SAVE_IMAGE_SIZE, 1).commit();
		pen = openFromMenu();
		SCanvasView canvas = pen.findViewById(R.id.canvas_view);
		File saved = drawAndSave(canvas);
		java.io.DataInputStream in = new java.io.DataInputStream(new java.io.FileInputStream(saved));
		// A PNG starts with an 8-byte signature, then the IHDR chunk's 4-byte length and 4-byte
		// type. After those 16 bytes come the width and the height as big-endian ints, which
		// DataInputStream reads as such. For example, a canvas 800 wide would save 400 wide.
		in.skipBytes(16);
		assertEquals(canvas.getWidth() / 2, in.readInt());
		assertEquals(canvas.getHeight() / 2, in.readInt());
		in.close();
	}

	@Test
	public void picturesOpenByTheColourGameCount() {
		// Tab i shows its open background exactly when i is below the count. Count 2 opens Roi and
		// Amber but not helly; count 0 opens none; count 3 opens all three.
		int[] tabs = { R.id.image_button_Roi, R.id.image_button_Amber, R.id.image_button_helly };
		int[] open = { R.drawable.img_btn_select_tab2, R.drawable.img_btn_select_tab3, R.drawable.img_btn_select_tab4 };
		for (int count = 0; count <= 3; count++) {
			GameController.getInstance().setColorGameOpenCount(count);
			// Each pass builds a fresh SpenActivity, so the screen reads the count just set.
			pen = Robolectric.buildActivity(SpenActivity.class).setup().get();
			for (int i = 0; i < tabs.length; i++) {
				int background = shadowOf(pen.findViewById(tabs[i]).getBackground()).getCreatedFromResId();
				assertEquals(i < count, background == open[i]);
			}
		}
	}
}
