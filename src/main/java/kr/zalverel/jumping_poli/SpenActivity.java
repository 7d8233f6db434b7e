/*
 * Runs a drawing screen where the user colours over one of four background pictures on an
 * SCanvasView. Pen, eraser, undo, redo, save, animation preview and saved-file list buttons are
 * all routed through onClick. onCreate builds the canvas and background views in layout_init,
 * makes sure the save and attach folders exist under external storage, then wires the buttons and
 * a call-state listener; button_init must follow layout_init because it reads STAGE_OPEN, which
 * layout_init fills from the colour-game open count. Dialogs are requested by integer id through
 * showDialog and built in onCreateDialog, where confirming a picture change clears the canvas and
 * records the stage in GameController. Saved file names begin with that stage digit, and
 * onActivityResult reads the digit back to restore the matching background, while the isStop flag
 * shared by lifecycle callbacks and the call-state listener pauses and resumes main sound.
 */
package kr.zalverel.jumping_poli;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.samsung.samm.common.SOptionSCanvas;
import com.samsung.sdraw.SettingView;
import com.samsung.spensdk.SCanvasView;
import com.samsung.spensdk.applistener.HistoryUpdateListener;
import com.samsung.spensdk.applistener.SCanvasInitializeListener;
import com.samsung.spensdk.applistener.SettingStrokeChangeListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import kr.zalverel.doni.common.Common;
import kr.zalverel.jumping_poli.info.GameController;
import kr.zalverel.jumping_poli.info.GameSoundManager;

/**
 * Acts as the single click listener for all twelve image buttons; onClick dispatches on the
 * clicked view's id.
 */
public class SpenActivity extends Activity implements android.view.View.OnClickListener 
{
	/**
	 * Request code for the animation preview activity; onActivityResult takes no action for it,
	 * since only REQUEST_CODE_FILE_SELECT is handled there.
	 */
	private final int REQUEST_CODE_PRIVIEW_BUTTON_CLICK = 108;
	/**
	 * Relative to the external storage root; onCreate creates it if absent and stops its setup if
	 * that fails.
	 */
	private final String DEFAULT_ATTACH_PATH = "Robocar_POLI_JUMPINGPOLI/attach";
	/**
	 * Relative to the external storage root; it names the same directory as FILE_PATH, which is
	 * the absolute form used for saving and listing.
	 */
	private final String DEFAULT_SAVE_PATH = "Robocar_POLI_JUMPINGPOLI";
	/**
	 * Request code for the saved-file list; a RESULT_OK reply to it loads the chosen file and
	 * restores the stage background.
	 */
	private final int REQUEST_CODE_FILE_SELECT = 100;
	/**
	 * Appended by the save dialog when the generated name lacks a png or jpg extension.
	 */
	private final String DEFAULT_FILE_EXT = ".png";

	/**
	 * Which of the four pictures may be chosen: index 0 starts open and layout_init opens indices
	 * 1 to 3, while a button whose entry is false shows the game-complete dialog instead of the
	 * change dialog.
	 */
	private boolean[] STAGE_OPEN = {true,false,false,false}; 
	
	public static final String TAG = "SpenTest";

	private ImageButton back_button;
	private ImageButton pen_button;
	private ImageButton erase_button;
	private ImageButton undo_button;
	private ImageButton redo_button;
	private ImageButton save_button;
	private ImageButton ani_button;
	private ImageButton aniList_button;
	
	private ImageButton poli_button;
	private ImageButton roi_button;
	private ImageButton amber_button;
	private ImageButton helly_button;
	
	private SCanvasView canvasView;
	
	private FrameLayout canvas_container;
	/**
	 * Resource ids keyed by their resource names, filled by settingResource.
	 */
	private HashMap<String, Integer> settingResourceMap;
	SettingView sv;
	
	ImageView imageView;
	ImageView subImageView;
	
	AudioManager audioManager;
	SoundPool soundpool;
	
	TelephonyManager tm;
	PhoneStateListener listener;
	/**
	 * Set while the activity is paused or the phone is ringing; the call-state listener resumes
	 * main sound on idle only when this is set, so an idle report with no earlier ring or pause
	 * does nothing.
	 */
	boolean isStop = false;
	/**
	 * Set between onPause and onResume; a call that ends meanwhile leaves the sound to onResume.
	 */
	boolean isPaused = false;
	
	/**
	 * Runs once the canvas is ready: zoom is turned off and the stage-0 background and overlay are
	 * shown, with the overlay disabled so it takes no input.
	 */
	SCanvasInitializeListener mSCanvasInitializeListener = new SCanvasInitializeListener() {
		@Override
		public void onInitialized() {
			canvasView.setZoomEnable(false);
			// The first background shown is always stage 0's, whatever stage GameController held
			// before.
			imageView.setBackgroundResource(R.drawable.back01);
			subImageView.setBackgroundResource(R.drawable.touch_sub_back01);
			subImageView.setEnabled(false);
		}
	};
	
	/**
	 * Keeps the undo and redo buttons enabled only while the canvas history has a step in that
	 * direction.
	 */
	HistoryUpdateListener historyListener = new HistoryUpdateListener(){
	
		@Override
		public void onHistoryChanged(boolean undoable, boolean redoable) {
		    // Available to undo command implementation.
		    // Available to redo command implementation.
		    undo_button.setEnabled(undoable);
		    redo_button.setEnabled(redoable);
		}
	};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
   	    // Shared app setup runs before the layout is inflated.
   	    Common.main_first_setting(this);
        
        
        setContentView(R.layout.activity_pen);
        
        layout_init();

        // Make a path of default file save path
        
        
        // Make default attach path
        File sdcard_path = Environment.getExternalStorageDirectory();
        // Both folders are made with mkdirs, so missing parents are created too; if either
        // creation fails onCreate returns here, which leaves every button without a click listener
        // and no call-state listener registered.
        File default_path = new File(sdcard_path, DEFAULT_SAVE_PATH);
        
        if(!default_path.exists()) {
        	if(!default_path.mkdirs()) {
        		return;
        	}
        }
        
        File spen_attach_path = new File(sdcard_path, DEFAULT_ATTACH_PATH);
		
		if(!spen_attach_path.exists()) {
			if(!spen_attach_path.mkdirs()) {
				return;
			}
		}
        
        
        // Must run after layout_init, because it reads STAGE_OPEN to pick the unlocked tab images.
        button_init();
   
        tm = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
        // Pauses main sound when a call rings and resumes it when the line goes back to idle, but
        // only after a ring or pause that set isStop, and only while the screen is not paused. The
        // off-hook state changes nothing, so sound stays paused through the call, and each step is
        // skipped while the sound is muted.
        listener = new PhoneStateListener() {
        	public void onCallStateChanged(int stat, String incomingNumber)
        	{
        			switch(stat)
        			{
        				case TelephonyManager.CALL_STATE_IDLE:
        					if(isStop && !isPaused)
        					{
	        					if (!GameSoundManager.getInstance().getSound().isMute())
	        					{
		        					GameSoundManager.getInstance().resumeMainSound();
	        					}
		        				isStop = false;
        					}
        					break;
        				case TelephonyManager.CALL_STATE_OFFHOOK:
        					break;
        				case TelephonyManager.CALL_STATE_RINGING:
        					isStop = true;
        					if (!GameSoundManager.getInstance().getSound().isMute())
        					{
	        					GameSoundManager.getInstance().pauseMainSound();
        					}
        					break;
        			}
      		}
        };
        // The listener is registered with the TelephonyManager for call-state changes only, until
        // onDestroy.
        tm.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);   
        
    }
    
    /**
     * Unlocks pictures from the colour-game open count, then finds the canvas and background views
     * and attaches the initialize, history and stroke listeners. Example: a count of 2 sets
     * indices 1 and 2, so roi_button and amber_button open while helly_button stays locked; a
     * count of 0 or above 3 matches no branch and only index 0 stays open.
     */
    private void layout_init()
    {
    	if(GameController.getInstance().getColorGameOpenCount() == 1)
		{
    		STAGE_OPEN[1] = true;
		}
    	else if(GameController.getInstance().getColorGameOpenCount() == 2)
		{
    		STAGE_OPEN[1] = true;
    		STAGE_OPEN[2] = true;
		}
    	else if(GameController.getInstance().getColorGameOpenCount() == 3)
		{
    		STAGE_OPEN[1] = true;
    		STAGE_OPEN[2] = true;
    		STAGE_OPEN[3] = true;
		}
        
        canvasView = (SCanvasView)findViewById(R.id.canvas_view);
        canvasView.setSCanvasInitializeListener(mSCanvasInitializeListener);
        canvasView.setHistoryUpdateListener(historyListener);
        canvasView.setSettingStrokeChangeListener(mSettingStrokeChangeListener);
        
        
        
        canvas_container = (FrameLayout)findViewById(R.id.canvas_container);
        settingResource();
        canvasView.createSettingView(canvas_container, settingResourceMap, true);
        imageView = (ImageView)findViewById(R.id.imageView);
        subImageView = (ImageView)findViewById(R.id.canvas_subView);
        

    }
    
    /**
     * Builds a new map on each call, replacing any earlier one, with one layout id and four string
     * ids stored under their resource names.
     */
    private void settingResource(){
    	
    	settingResourceMap = new HashMap<String, Integer>();
    	
    	settingResourceMap.put("R.layout.mspinner", R.layout.mspinner);
    	settingResourceMap.put("R.string.pen_settings", R.string.pen_settings);
    	settingResourceMap.put("R.string.eraser_settings", R.string.eraser_settings);
    	settingResourceMap.put("R.string.clear_all", R.string.clear_all);
    	settingResourceMap.put("R.string.confirm_clear_all", R.string.confirm_clear_all);
    }
    
    /**
     * Finds all twelve buttons, swaps in the unlocked tab image for each open picture after the
     * first, and makes this activity their click listener.
     */
    private void button_init()
    {
        back_button = (ImageButton) findViewById(R.id.image_button_Back);
        pen_button = (ImageButton) findViewById(R.id.image_button_Pen);
        erase_button = (ImageButton) findViewById(R.id.image_button_Erase);
        undo_button = (ImageButton) findViewById(R.id.image_button_Undo);
        redo_button = (ImageButton) findViewById(R.id.image_button_Redo);
        save_button = (ImageButton) findViewById(R.id.image_button_Save);
        ani_button = (ImageButton) findViewById(R.id.image_button_Ani);
        aniList_button = (ImageButton) findViewById(R.id.image_button_Ani_list);
        
        poli_button = (ImageButton) findViewById(R.id.image_button_Poli);
        roi_button = (ImageButton) findViewById(R.id.image_button_Roi);
        amber_button = (ImageButton) findViewById(R.id.image_button_Amber);
        helly_button = (ImageButton) findViewById(R.id.image_button_helly);
        
        
        // Locked tabs keep the background set in the layout; only open ones get the selectable
        // image.
        if(STAGE_OPEN[1])
        	roi_button.setBackgroundResource(R.drawable.img_btn_select_tab2);
        if(STAGE_OPEN[2])
        	amber_button.setBackgroundResource(R.drawable.img_btn_select_tab3);
        if(STAGE_OPEN[3])
        	helly_button.setBackgroundResource(R.drawable.img_btn_select_tab4);
        
        
        back_button.setOnClickListener(this);
        pen_button.setOnClickListener(this);
        erase_button.setOnClickListener(this);
        undo_button.setOnClickListener(this);
        redo_button.setOnClickListener(this);
        save_button.setOnClickListener(this);
        ani_button.setOnClickListener(this);
        aniList_button.setOnClickListener(this);
        
        poli_button.setOnClickListener(this);
        roi_button.setOnClickListener(this);
        amber_button.setOnClickListener(this);
        helly_button.setOnClickListener(this);
    }
    /**
     * Shows which of pen and eraser is active by swapping the two button images; any mode other
     * than 10 or 11 leaves both images as they were.
     */
    private void updateModeState(){
        int nCurMode = canvasView.getCanvasMode();
        
        // 10 = pen input mode, 11 = eraser input mode
        if(nCurMode == 10){

        	pen_button.setBackgroundResource(R.drawable.btn_pen_active);
			erase_button.setBackgroundResource(R.drawable.btn_erager);
        }
        else if(nCurMode == 11){

        	pen_button.setBackgroundResource(R.drawable.btn_pen);
        	erase_button.setBackgroundResource(R.drawable.btn_erager_active);
        }
    }
	

	@Override
	public void onClick(View v) {
		
		switch(v.getId())
        {
    		// Back resets the game type to 0 and leaves the screen, the same as the hardware back
    		// key and the exit dialog.
    		case R.id.image_button_Back:
    			GameController.getInstance().setGameType(GameController.GAME_JUMPING_POLI);
    			finish();
    			break;
    		case R.id.image_button_Pen:
    		{
    			// A second tap on the active tool toggles its settings panel (1 for pen);
    			// otherwise the tool is switched, its panel is shown and the button images are
    			// updated.
    			if(canvasView.getCanvasMode() == 10) {
        			canvasView.toggleShowSettingView(1);
        		}
        		else
        		{
        			canvasView.setCanvasMode(10);
        			canvasView.showSettingView(1, false);
        			updateModeState();
        		}
    			break;
    		}
    		case R.id.image_button_Erase:
    			// Same pattern as the pen, with mode 11 and settings panel 2.
    			if(canvasView.getCanvasMode() == 11) {
        			canvasView.toggleShowSettingView(2);
        		}
        		else
        		{
        			canvasView.setCanvasMode(11);
        			canvasView.showSettingView(2, false);
        			updateModeState();
        		}            		
    			break;
    		case R.id.image_button_Undo:
    			// No state check is made here; historyListener disables these buttons when no step
    			// is available.
    			canvasView.undo();
    			break;
    		case R.id.image_button_Redo:
    			canvasView.redo();
    			break;
    		case R.id.image_button_Save: 
    		{
    			// Saving needs mounted external storage: the save folder is created if absent and
    			// the save prompt is shown, otherwise the storage error dialog appears.
    			String sdcard = Environment.getExternalStorageState();
    			
    			if(sdcard.equals(Environment.MEDIA_MOUNTED)) {
    				// folder is held only for this existence check and cleared right after.
    				folder = new File(FILE_PATH);
    				
    				if(!folder.exists()) {
    					folder.mkdirs();
    				}
    				
    				folder = null;
    				
    				showDialog(DIALOG_SAVE);
    			} else {
    				showDialog(DIALOG_SDCARD_ERROR);
    			}
    			break;
    		}
    		case R.id.image_button_Ani: 
    		{
    			// The canvas content is handed to the preview as the key string returned by
    			// saveSAMMData, under EXTRA_VIEW_FILE_PATH.
    			String sDataKey = canvasView.saveSAMMData();
    			Intent intent = new Intent(this, SpenActivity_AnimationView.class);
    			intent.putExtra(SpenActivity_AnimationView.EXTRA_VIEW_FILE_PATH, sDataKey);
    			startActivityForResult(intent, REQUEST_CODE_PRIVIEW_BUTTON_CLICK);
    			break;
    		}
    		case R.id.image_button_Ani_list:
    		{
    			//검색할 디렉토리를 지정.
    			File default_path = new File(FILE_PATH);
    	        // If the folder cannot be created, the error is logged and the list is not opened.
    	        if(!default_path.exists()) {
    	        	if(!default_path.mkdirs()) {
    	        		Log.e(TAG, "Default Save Path Creation Error");
    	        		return;
    	        	}
    	        }
    			
    			//검색할 확장자를 지정.
    			Intent in = new Intent(this, SpenActivity_AnimationListView.class);
    			// The list is asked for jpg and png files under FILE_PATH, limited to SAMM files
    			// by EXTRA_SEARCH_ONLY_SAMM_FILE.
    			String[] exts = {"jpg", "png"};
    			in.putExtra(SpenActivity_AnimationListView.EXTRA_LIST_PATH, FILE_PATH);
    			in.putExtra(SpenActivity_AnimationListView.EXTRA_FILE_EXT_ARRAY, exts);
    			in.putExtra(SpenActivity_AnimationListView.EXTRA_SEARCH_ONLY_SAMM_FILE, true);
    			startActivityForResult(in, REQUEST_CODE_FILE_SELECT);
    			break;
    		}
    		case R.id.image_button_Poli:
    			// The first picture starts open, so its change dialog is shown without a
    			// STAGE_OPEN check.
    			showDialog(DIALOG_IMAGE_CHANGE_POLI);    			
    			break;
    		case R.id.image_button_Roi:
    			// A locked picture shows the game-complete notice instead of the change prompt;
    			// the amber and helly cases below follow the same rule with indices 2 and 3.
    			if(STAGE_OPEN[1])
    			{
    				showDialog(DIALOG_IMAGE_CHANGE_ROI);
    			}
    			else
    			{
    				showDialog(DIALOG_IMAGE_GAME_COMPLETE);
    			}
    			break;
    		case R.id.image_button_Amber:
    			if(STAGE_OPEN[2])
    			{
    				showDialog(DIALOG_IMAGE_CHANGE_AMBER);
    			}
    			else
    			{
    				showDialog(DIALOG_IMAGE_GAME_COMPLETE);
    			}
    			break;
    		case R.id.image_button_helly:
    			if(STAGE_OPEN[3])
    			{
    				showDialog(DIALOG_IMAGE_CHANGE_HELLY);
    			}
    			else
    			{
    				showDialog(DIALOG_IMAGE_GAME_COMPLETE);
    			}
    			break;
        }
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        
        super.onActivityResult(requestCode, resultCode, data);
        
        // Cancelled or data-less results are ignored, as are results for
        // REQUEST_CODE_PRIVIEW_BUTTON_CLICK.
        if(resultCode == Activity.RESULT_OK && data != null)
        {
        	if(requestCode == REQUEST_CODE_FILE_SELECT)
        	{
        		Bundle bundle = data.getExtras();
        		if(bundle != null)
            	{
        			// The drawing is loaded first, then the background is matched to it.
        			String strFileName = bundle.getString(SpenActivity_AnimationListView.EXTRA_SELECTED_FILE);
        			loadSAMMFile(strFileName);
        			
        			String fileName = bundle.getString("FILE_NAME");

        			// The first character of FILE_NAME is the stage digit that the save dialog
        			// puts in front of each file name. Example: a name starting with 2 shows
        			// back03 and its overlay and sets stage 2, so later saves again start with 2;
        			// a name starting with any other character loads the drawing but leaves
        			// background and stage unchanged.
        			if(fileName.startsWith("0"))
        			{
        				imageView.setBackgroundResource(R.drawable.back01);
        				GameController.getInstance().setStage(0);
        				subImageView.setBackgroundResource(R.drawable.touch_sub_back01);
        				subImageView.setEnabled(false);
        			}
        			else if(fileName.startsWith("1"))
        			{
        				imageView.setBackgroundResource(R.drawable.back02);
        				GameController.getInstance().setStage(1);
        				subImageView.setBackgroundResource(R.drawable.touch_sub_back02);
        				subImageView.setEnabled(false);
        			}
        			else if(fileName.startsWith("2"))
        			{
        				imageView.setBackgroundResource(R.drawable.back03);
        				GameController.getInstance().setStage(2);
        				subImageView.setBackgroundResource(R.drawable.touch_sub_back03);
        				subImageView.setEnabled(false);
        			}
        			else if(fileName.startsWith("3"))
        			{
        				imageView.setBackgroundResource(R.drawable.back04);
        				GameController.getInstance().setStage(3);
        				subImageView.setBackgroundResource(R.drawable.touch_sub_back04);
        				subImageView.setEnabled(false);
        			}
            	}
        	}
        	
        }
    }

	/**
	 * Sets the progress dialog text on the canvas and returns the canvas load result, with all
	 * three load flags passed as true.
	 */
	boolean loadSAMMFile(final String strFileName)
    {
		// In animation mode nothing is loaded and the call counts as successful
		boolean bLoadRet = true;
		if(!canvasView.isAnimationMode())
    	{
			canvasView.setProgressDialogSetting("Loading", "Please wait while loading...", 1, false);
			bLoadRet = canvasView.loadSAMMFile(strFileName, true, true, true);
    	}

    	return bLoadRet;
    }

	
	/**
	 * Dialog ids passed to showDialog, each built by onCreateDialog. Activity creates a managed
	 * dialog once per id and then reuses it, so the language that applied at first creation stays
	 * in that dialog.
	 */
	private static final int DIALOG_EXIT = 0;
	private static final int DIALOG_SAVE = 1;
	private static final int DIALOG_SDCARD_ERROR = 2;
	private static final int DIALOG_IMAGE_CHANGE_POLI = 3;
	private static final int DIALOG_IMAGE_CHANGE_ROI = 4;
	private static final int DIALOG_IMAGE_CHANGE_AMBER = 5;
	private static final int DIALOG_IMAGE_CHANGE_HELLY = 6;
	private static final int DIALOG_IMAGE_GAME_COMPLETE = 7;
	
	/**
	 * Computed once when the class loads and ending in a slash, so the save code can append a bare
	 * file name.
	 */
	public static final String FILE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Robocar_POLI_JUMPINGPOLI/";
	
	/**
	 * Scratch reference used only by the save click while it checks the folder.
	 */
	private File folder;

	/**
	 * Builds one dialog for the given id, taking the OK and Cancel labels and the titles from the
	 * GameController language code; an id matching no branch returns null.
	 */
	@Override
    protected Dialog onCreateDialog(int id) {
        
        // For a language code outside 0 to 4, both button labels stay empty strings.
        String ok = "";
        
        // Language codes: 0 English, 1 Korean, 2 Chinese, 3 French, 4 Japanese
        if(GameController.getInstance().getIsLanguage() == GameController.ENGLISH)
	    	ok = "OK";
		else if(GameController.getInstance().getIsLanguage() == GameController.KOREA)
			ok = "확인";
		else if(GameController.getInstance().getIsLanguage() == GameController.CHINA)
			ok = "确认";
		else if(GameController.getInstance().getIsLanguage() == GameController.FRANCE)
			ok = "Confirmer";
		else if(GameController.getInstance().getIsLanguage() == GameController.JAPAN)
			ok = "確認　";
        
        
        
        String cancel = "";
        
        if(GameController.getInstance().getIsLanguage() == GameController.ENGLISH)
	    	cancel = "Cancel";
		else if(GameController.getInstance().getIsLanguage() == GameController.KOREA)
			cancel = "취소";
		else if(GameController.getInstance().getIsLanguage() == GameController.CHINA)
			cancel = "取消";
		else if(GameController.getInstance().getIsLanguage() == GameController.FRANCE)
			cancel = "Annuler";
		else if(GameController.getInstance().getIsLanguage() == GameController.JAPAN)
			cancel = "キャンセル　";
        
    
        Dialog dialog = null;
        
        // The exit title is translated only for Korean, and its buttons use fixed English labels
        // instead of ok and cancel; confirming resets the game type and finishes, like the back
        // button.
        if(id == DIALOG_EXIT) {
        	
        	String title = "";
            
            if(GameController.getInstance().getIsLanguage() == GameController.ENGLISH)
    	    	title = "Do you want to quit coloring?";
    		else if(GameController.getInstance().getIsLanguage() == GameController.KOREA)
    			title = "색칠하기를 종료 할까요?";
    		else if(GameController.getInstance().getIsLanguage() == GameController.CHINA)
    			title = "Do you want to quit coloring?";
    		else if(GameController.getInstance().getIsLanguage() == GameController.FRANCE)
    			title = "Do you want to quit coloring?";
    		else if(GameController.getInstance().getIsLanguage() == GameController.JAPAN)
    			title = "Do you want to quit coloring?";
    		
            AlertDialog.Builder builder = new AlertDialog.Builder(SpenActivity.this);
            builder.setTitle(title)
            .setPositiveButton("OK", new DialogInterface.OnClickListener() {					
                @Override
                public void onClick(DialogInterface dialog, int which) {
                	
                	GameController.getInstance().setGameType(GameController.GAME_JUMPING_POLI);
                	finish();
                }
            })
            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialog = builder.create();
        } 
        else if(id == DIALOG_SAVE) {
        	
        String title = "";
            
        if(GameController.getInstance().getIsLanguage() == GameController.ENGLISH)
	    	title = "Do you want to save image?";
		else if(GameController.getInstance().getIsLanguage() == GameController.KOREA)
			title = "그림을 저장 할까요?";
		else if(GameController.getInstance().getIsLanguage() == GameController.CHINA)
			title = "是否保存图片?";
		else if(GameController.getInstance().getIsLanguage() == GameController.FRANCE)
			title = "Sauvegarder le dessin?";
		else if(GameController.getInstance().getIsLanguage() == GameController.JAPAN)
			title = "絵を保存しますか。 ";
		
       AlertDialog.Builder builder = new AlertDialog.Builder(SpenActivity.this);
        builder.setTitle(title)
        .setPositiveButton(ok, new DialogInterface.OnClickListener() {					
            @SuppressLint("SimpleDateFormat") @Override
            public void onClick(DialogInterface dialog, int which) {
            	
            	  Date d = new Date(System.currentTimeMillis());
                  SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH;mm;ss");
                  String strNow = dateFormat.format(d);
                               
                  // The file name is the current stage, an underscore and the time, with
                  // semicolons between hours, minutes and seconds. Example: stage 2 gives 2_
                  // followed by the formatted time.
                  String stageNumfilename = GameController.getInstance().getStage() +"_";
                  
                  StringBuffer buffer = new StringBuffer();
                  buffer.append(stageNumfilename);
                  buffer.append(strNow);
                  
                  String fileName = buffer.toString();
                  
                	// A name that already ends in png or jpg, in any case, is kept; any other name
                	// gets .png. Example: for 2_ plus the time there is no dot, so nExtIndex is -1
                	// and the result is 2_ plus the time plus .png, saved under FILE_PATH.
                	int nExtIndex = fileName.lastIndexOf(".");
        			if(nExtIndex == -1){
        				fileName += DEFAULT_FILE_EXT;
        			}
        			else{
        				String strExt = fileName.substring(nExtIndex + 1);
        				if(strExt == null){
        					fileName += DEFAULT_FILE_EXT;
        				}
        				else if(strExt.compareToIgnoreCase("png") == 0 || strExt.compareToIgnoreCase("jpg") == 0){
        					//Do Nothing
        				}
        				else{
        					fileName += DEFAULT_FILE_EXT;
        				}
        			}

                    String saveFileName = FILE_PATH + fileName;
                    // This call applies the saved-image preferences to the canvas and then writes
                    // the file to the absolute path.
                    checkSameSaveFileName(saveFileName);
                
            }
        })
        .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog = builder.create();
        } 
        else if(id == DIALOG_SDCARD_ERROR) {
        	
        	AlertDialog.Builder builder = new AlertDialog.Builder(SpenActivity.this);
            builder.setTitle("SDCARD ERROR")
            .setPositiveButton("OK", new DialogInterface.OnClickListener() {					
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialog = builder.create();
        } 
        else if(id == DIALOG_IMAGE_CHANGE_POLI) {
        	
        	// Only KOREA gets a translated title; every other code, CHINA to JAPAN included, gets
        	// the English one.
        	String title ;
            
            if(GameController.getInstance().getIsLanguage() == GameController.KOREA)
            	title = "이미지를 변경 할까요?";
            else
            	title = "Do you want to change the image?";
            
            AlertDialog.Builder builder = new AlertDialog.Builder(SpenActivity.this);
            builder.setTitle(title)
            .setPositiveButton(ok, new DialogInterface.OnClickListener() {					
                @Override
                public void onClick(DialogInterface dialog, int which) {
                	// Confirming wipes the drawing before the switch, so old strokes are not kept
                	// over the new picture; stage 0 is stored so later saves start with 0.
                	canvasView.clearAll(true);
                	
                	GameController.getInstance().setStage(0);
                	
                	imageView.setBackgroundResource(R.drawable.back01);
                	subImageView.setBackgroundResource(R.drawable.touch_sub_back01);
        			subImageView.setEnabled(false);
        			
                }
                
            })
            .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialog = builder.create();
        } 
        else if(id == DIALOG_IMAGE_CHANGE_ROI) {
        	
        	String title ;
        	
        	if(GameController.getInstance().getIsLanguage() == GameController.KOREA)
            	title = "이미지를 변경 할까요?";
            else
            	title = "Do you want to change the image?";
            
            AlertDialog.Builder builder = new AlertDialog.Builder(SpenActivity.this);
            builder.setTitle(title)
            .setPositiveButton(ok, new DialogInterface.OnClickListener() {					
                @Override
                public void onClick(DialogInterface dialog, int which) {
                	// Same steps as the first picture, with stage 1 and the back02 images.
                	canvasView.clearAll(true);
                	
                	GameController.getInstance().setStage(1);
                	
                	imageView.setBackgroundResource(R.drawable.back02);
                	subImageView.setBackgroundResource(R.drawable.touch_sub_back02);
        			subImageView.setEnabled(false);
                }
            })
            .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialog = builder.create();
        }
        else if(id == DIALOG_IMAGE_CHANGE_AMBER) {
        	
        	String title ;
        	
        	if(GameController.getInstance().getIsLanguage() == GameController.KOREA)
            	title = "이미지를 변경 할까요?";
            else
            	title = "Do you want to change the image?";
            
            AlertDialog.Builder builder = new AlertDialog.Builder(SpenActivity.this);
            builder.setTitle(title)
            .setPositiveButton(ok, new DialogInterface.OnClickListener() {					
                @Override
                public void onClick(DialogInterface dialog, int which) {
                	// Same steps again, with stage 2 and the back03 images.
                	canvasView.clearAll(true);
                	
                	GameController.getInstance().setStage(2);
                	
                	imageView.setBackgroundResource(R.drawable.back03);
                	subImageView.setBackgroundResource(R.drawable.touch_sub_back03);
        			subImageView.setEnabled(false);
                }
            })
            .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialog = builder.create();
        }
        else if(id == DIALOG_IMAGE_CHANGE_HELLY) {
        	
        	String title ;
        	
        	if(GameController.getInstance().getIsLanguage() == GameController.KOREA)
            	title = "이미지를 변경 할까요?";
            else
            	title = "Do you want to change the image?";
            
            AlertDialog.Builder builder = new AlertDialog.Builder(SpenActivity.this);
            builder.setTitle(title)
            .setPositiveButton(ok, new DialogInterface.OnClickListener() {					
                @Override
                public void onClick(DialogInterface dialog, int which) {
                	// Same steps again, with stage 3 and the back04 images.
                	canvasView.clearAll(true);
                	
                	GameController.getInstance().setStage(3);
                	
                	imageView.setBackgroundResource(R.drawable.back04);
                	subImageView.setBackgroundResource(R.drawable.touch_sub_back04);
        			subImageView.setEnabled(false);
                }
            })
            .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialog = builder.create();
        } 
        else if(id == DIALOG_IMAGE_GAME_COMPLETE) {
        	
        	// Shown for a locked picture; this dialog and DIALOG_SAVE are the ones whose titles
        	// are translated for all five language codes.
        	String title = "";
            
            if(GameController.getInstance().getIsLanguage() == GameController.ENGLISH)
    	    	title = "Please complete the game.";
    		else if(GameController.getInstance().getIsLanguage() == GameController.KOREA)
    			title = "구조본부에 도착하면 열립니다.";
    		else if(GameController.getInstance().getIsLanguage() == GameController.CHINA)
    			title = "结束游戏。";
    		else if(GameController.getInstance().getIsLanguage() == GameController.FRANCE)
    			title = "Accomplir les jeux.";
    		else if(GameController.getInstance().getIsLanguage() == GameController.JAPAN)
    			title = "ゲームを終了してください。";
    		
            AlertDialog.Builder builder = new AlertDialog.Builder(SpenActivity.this);
            builder.setTitle(title)
            .setPositiveButton(ok, new DialogInterface.OnClickListener() {					
                @Override
                public void onClick(DialogInterface dialog, int which) {
                	dialog.dismiss();
                	
                }
            });
            dialog = builder.create();
        } 
        return dialog;
    }
    
    /**
     * Copies the save size, quality and foreground-only preferences into a new SOptionSCanvas,
     * applies it to the canvas and then saves; no comparison with existing file names is made
     * here.
     */
    private void checkSameSaveFileName(String saveFileName) {
		
    	SOptionSCanvas canvasOption = new SOptionSCanvas();
		canvasOption.mSaveOption.setSaveImageSize(PreferencesOfSAMMOption.getPreferenceSaveImageSize(this));
		canvasOption.mSaveOption.setContentsQuality(PreferencesOfSAMMOption.getPreferenceSaveImageQuality(this));
		canvasOption.mSaveOption.setSaveOnlyForegroundImage(PreferencesOfSAMMOption.getPreferenceSaveOnlyForegroundImage(this));
		canvasView.setOption(canvasOption);
		save_SAMMFile(saveFileName, true);

	}
	
	/**
	 * Returns the canvas save result for the given absolute path.
	 */
	boolean save_SAMMFile(final String strFileName, final boolean bShowSuccessLog)
    {
		boolean bRet = canvasView.saveSAMMFile(strFileName);
		return bRet;
    }
	
	/**
	 * SettingStrokeChangeListener to get changes of stroke style and it's properties
	 */
	SettingStrokeChangeListener mSettingStrokeChangeListener = new SettingStrokeChangeListener() {

		// Each callback in this listener only logs; none of them changes activity state.
		@Override
		public void onClearAll(boolean bClearAllCompleted) {
			if(bClearAllCompleted)
			{
				Log.i(SpenActivity.TAG, "Clear All is completed");
			}
		}

		@Override
		public void onEraserWidthChanged(int eraserWidth) {
			Log.i(SpenActivity.TAG, "Eraser width is changed : " + eraserWidth);
		}

		@Override
		public void onStrokeColorChanged(int strokeColor) {
			Log.i(SpenActivity.TAG, "Pen Color is changed : " + strokeColor);
		}

		@Override
		public void onStrokeStyleChanged(int strokeStyle) {
			// Only style codes 0, 6, 1 and 2 are logged; any other code passes without output.
			if(strokeStyle == 0)
			{
				Log.i(SpenActivity.TAG, "Stroke Style = Pen");
			}
			else if(strokeStyle == 6)
			{
				Log.i(SpenActivity.TAG, "Stroke Style = Brush");
			}
			else if(strokeStyle == 1)
			{
				Log.i(SpenActivity.TAG, "Stroke Style = Pencil Crayon");
			}
			else if(strokeStyle == 2)
			{
				Log.i(SpenActivity.TAG, "Stroke Style = Marker");
			}
		}

		@Override
		public void onStrokeWidthChanged(int strokeWidth) {
			Log.i(SpenActivity.TAG, "Pen width is changed : " + strokeWidth);
		}

		@Override
		public void onStrokeAlphaChanged(int strokeAlpha) {
			Log.i(SpenActivity.TAG, "Pen alpha is changed : " + strokeAlpha);
		}
		
	};
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
    	
    	// The back key resets the game type and finishes, and the event still goes on to the
    	// default handling.
    	if(event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
    		
    		GameController.getInstance().setGameType(GameController.GAME_JUMPING_POLI);
    		finish();
    	}
    	return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDestroy() {
		// If the canvas does not report a successful close, the container's child views are
		// removed; after that the view references are dropped.
		if (tm != null) {
			tm.listen(listener, PhoneStateListener.LISTEN_NONE);
		}
		boolean bResult = canvasView.closeSCanvasView();
		if(bResult == false)
		{
			canvas_container.removeAllViews();
		}
		
		soundpool = null;
        
        back_button = null;
        pen_button = null;
        erase_button = null;
        undo_button = null;
        redo_button = null;
        save_button = null;
        ani_button = null;
        aniList_button = null;
        
        canvasView = null;
        canvas_container = null;
        settingResourceMap = null;
        sv = null;
        
        imageView = null;
        subImageView = null;
        
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		// Sets isStop and isPaused, so main sound comes back in onResume and not on an idle call
		// state meanwhile; the pause itself is skipped while muted.
		isStop = true;
		isPaused = true;
		if(!GameSoundManager.getInstance().getSound().isMute())
		{
		GameSoundManager.getInstance().pauseMainSound();
		}
	    super.onPause();
	}
	
	@Override
	protected void onResume() {
		// Clears isStop, so a following idle call state does not resume sound a second time.
		isStop = false;
		isPaused = false;
		if(!GameSoundManager.getInstance().getSound().isMute())
		{
			GameSoundManager.getInstance().resumeMainSound();
		}
	    super.onResume();
	}
    
    

}
