/*
 * Shows the PNG files of one folder as rows with a thumbnail and name, and returns the picked file
 * to the activity that started it. The folder comes from EXTRA_LIST_PATH, or the external storage
 * root when that extra is absent. Tapping a row writes the full path under EXTRA_SELECTED_FILE and
 * the bare name under "FILE_NAME" into the launching intent, then finishes with RESULT_OK. A
 * toggle button flips isdel and rebuilds the list so every row shows or hides its delete icon.
 * Tapping that icon records the row in del_position and opens a localized confirm dialog whose OK
 * deletes the file and rebuilds the list.
 */
package kr.zalverel.jumping_poli;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;

import kr.zalverel.doni.common.Common;
import kr.zalverel.jumping_poli.info.GameController;
import kr.zalverel.jumping_poli.info.GameSoundManager;

public class SpenActivity_AnimationListView extends Activity {
	
	/**
	 * Sorted bare file names, not paths; the adapter reads it by row position, so it must be
	 * refilled through listView() after any change on disk.
	 */
	private ArrayList<String> fileList=new ArrayList<String>();
	
	ListView listView;
	private String strPath;
	
	/**
	 * The app's picture folder, with a trailing slash. Thumbnails, the returned path and deletion
	 * use strPath, the folder that is listed.
	 */
	public static final String FILE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()+"/Robocar_POLI_JUMPINGPOLI/";
	public static final String EXTRA_LIST_PATH = "ExtraListPath";
	public static final String EXTRA_SEARCH_ONLY_SAMM_FILE = "ExtraSearchOnlySammFile";
	public static final String EXTRA_FILE_EXT_ARRAY = "ExtraFileExts";
	public static final String EXTRA_SELECTED_FILE = "ExtraSelectedPath";

	/**
	 * Read by getView for every row, so a change only shows once listView() installs a new
	 * adapter.
	 */
	boolean isdel = false;
	
	
	String[] exts;
	
	@Override
    protected void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);
        Common.main_first_setting(this);
        setContentView(R.layout.activity_pen_animation_list);
        
        listView = (ListView)findViewById(R.id.listView);
        
        strPath = getIntent().getStringExtra(EXTRA_LIST_PATH);
        if( strPath == null ) {
            File sdcard_path = Environment.getExternalStorageDirectory();
            strPath = sdcard_path.getPath();
        }
        
        listView();
        
        ImageButton delImage = (ImageButton)findViewById(R.id.list_TotalDelImageView);
        // Each press flips isdel and rebuilds the whole list, so all delete icons appear or vanish
        // together.
        delImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(isdel == false)
				{
					isdel = true;
					listView();
				}
				else
				{
					isdel = false;
					listView();
				}
				
			}
		});
        
        ImageButton backImageButton = (ImageButton)findViewById(R.id.back_ImageView);
        backImageButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
        
	}

	/**
	 * Refills fileList and sets a fresh adapter. listFiles returns null when the folder is missing
	 * or unreadable; the list then stays empty and no rows show. The suffix test is
	 * case-sensitive, so "a.PNG" is left out. Sorting is plain string order, so "b10.png" comes
	 * before "b2.png".
	 */
	private void listView()
	{
		fileList.clear();
		File  folder = new File( strPath );
		File[] files = folder.listFiles(new FilenameFilter() {
			
			@Override
			public boolean accept(File dir, String filename) {
                return filename.endsWith(".png");
			}
		});

		if( files != null ) {
			for( int x=0; x<files.length; ++x ) {
				fileList.add( files[x].getName() );
				
			}
			Collections.sort(fileList);
		}
		FileListAdapter adapter = new FileListAdapter();
        listView.setAdapter(adapter);
		
	}
	
	/**
	 * Row index of the file waiting for confirmation; the delete icon sets it just before
	 * showDialog, and the OK button reads it at click time.
	 */
	int del_position = 0;
	/**
	 * Builds the dialog requested through showDialog; language codes 0 to 4 pick English, Korean,
	 * Chinese, French and Japanese text, and any other code leaves the labels empty. Only
	 * LIST_DELETE builds a dialog; any other id returns null. A dialog made this way is kept and
	 * shown again by the activity, so the OK listener looks up del_position when pressed instead
	 * of holding a row, and one dialog serves every row.
	 */
	@Override
	protected Dialog onCreateDialog(int id)
	{
		String ok = "";
		if(GameController.getInstance().getIsLanguage() == GameController.ENGLISH)
		{
			ok = "OK";
		}
		else if(GameController.getInstance().getIsLanguage() == GameController.KOREA)
		{
			ok = "확인";
		}
		else if(GameController.getInstance().getIsLanguage() == GameController.CHINA)
		{
			ok = "确认";
		}
		else if(GameController.getInstance().getIsLanguage() == GameController.FRANCE)
		{
			ok = "Confirmer";
		}
		else if(GameController.getInstance().getIsLanguage() == GameController.JAPAN)
		{
			ok = "確認　";
		}
		
		String cancel = "";
		if(GameController.getInstance().getIsLanguage() == GameController.ENGLISH)
		{
			cancel = "Cancel";
		}
		else if(GameController.getInstance().getIsLanguage() == GameController.KOREA)
		{
			cancel = "취소";
		}
		else if(GameController.getInstance().getIsLanguage() == GameController.CHINA)
		{
			cancel = "取消";
		}
		else if(GameController.getInstance().getIsLanguage() == GameController.FRANCE)
		{
			cancel = "Annuler";
		}
		else if(GameController.getInstance().getIsLanguage() == GameController.JAPAN)
		{
			cancel = "キャンセル　";
		}
				
		Dialog dialog = null;

		switch( id )
		{
			case LIST_DELETE:
				{
					String title = "";
					if(GameController.getInstance().getIsLanguage() == GameController.ENGLISH)
					{
						title = "Do you want to delete the image?";
					}
					else if(GameController.getInstance().getIsLanguage() == GameController.KOREA)
					{
						title = "이미지를 삭제 할까요?";
					}
					else if(GameController.getInstance().getIsLanguage() == GameController.CHINA)
					{
						title = "是否删除图像？";
					}
					else if(GameController.getInstance().getIsLanguage() == GameController.FRANCE)
					{
						title = "Supprimer l’image? ";
					}
					else if(GameController.getInstance().getIsLanguage() == GameController.JAPAN)
					{
						title = "イメージを削除しますか。";
					}
				    // 빌더 생성
					AlertDialog.Builder builder = new AlertDialog.Builder(this);

				    // AlertDialog 셋팅
				    builder.setTitle(title)
				        .setPositiveButton(ok,
				          new DialogInterface.OnClickListener(){
				            public void onClick(DialogInterface dialog, int whichButton){
				            	// The delete result is ignored and the list is rebuilt either way,
				            	// so the row disappears only if the file is really gone.
				            	File delFile = new File(strPath, fileList.get(del_position));
				            	delFile.delete();
				            	listView();
				            }
				        })
				        .setNegativeButton(cancel,
				          new DialogInterface.OnClickListener(){
				            public void onClick(DialogInterface dialog, int whichButton){
				                dialog.dismiss();
				            }
				        });

				    // 다이얼로그 생성
				    dialog = builder.create();
					
				}
				break;
		}

       
         
        return dialog;
	}

	/**
	 * Id passed to showDialog; it only has to match the case in onCreateDialog.
	 */
	public static final int LIST_DELETE = 10;
	
	@Override
	protected void onPause() {
		// Only touches the main sound when it is not muted; resumed in the same way in onResume.
		if(!GameSoundManager.getInstance().getSound().isMute())
			GameSoundManager.getInstance().pauseMainSound();
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		if(!GameSoundManager.getInstance().getSound().isMute())
			GameSoundManager.getInstance().resumeMainSound();
		super.onResume();
	}
	

    /**
     * Row count and contents come straight from fileList, and getItemId returns 0 for every row.
     */
    class FileListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return fileList.size();
        }

        @Override
        public Object getItem(int position) {
            return fileList.get(position);
        }

        @Override
        public long getItemId(int position) {
            
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            
        	// A new row is inflated on every call rather than reusing convertView.
        	convertView = getLayoutInflater().inflate(R.layout.list_row, null);
            
            TextView textView = (TextView)convertView.findViewById(R.id.fileText);
            textView.setText(fileList.get(position));
            
            
            // The position is kept in the tag so the shared click code can find which file was
            // tapped.
            convertView.setTag(position);
        
            convertView.setOnClickListener(new View.OnClickListener () {
            	 @Override
                 public void onClick(View v) {
            		  int position = (Integer)v.getTag();
            	      // Puts the extras onto the intent that launched this screen and hands that
            	      // same intent back as the result.
            	      Intent intent = getIntent();
            	      String strSelectFileName = new File(strPath, fileList.get(position)).getPath();
            	      intent.putExtra(EXTRA_SELECTED_FILE, strSelectFileName );
                      intent.putExtra("FILE_NAME", fileList.get(position));
            	      setResult(RESULT_OK,intent);
            	      finish();
                 }
            	
            });
            
        	ImageView listImage = (ImageView)convertView.findViewById(R.id.list_image);
        	
        	
        	// Decodes the full image each time a row is drawn; decodeFile gives null for an
        	// unreadable file, which leaves the thumbnail blank.
        	listImage.setImageBitmap( BitmapFactory.decodeFile(new File(strPath, fileList.get(position)).getPath()));
        	
        	ImageView delImageView = (ImageView)convertView.findViewById(R.id.list_DelImageView);
        	delImageView.setTag(position);
            
            if(isdel == true)
			{
            	delImageView.setVisibility(View.VISIBLE);
			}
			else
			{
				delImageView.setVisibility(View.GONE);
			}

        	delImageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The tag set above tells which row's file the dialog will delete.
                    del_position = (Integer)v.getTag();
                    
                    showDialog(LIST_DELETE);

                }


            });

            return convertView;
        }

        
    }
	
}
