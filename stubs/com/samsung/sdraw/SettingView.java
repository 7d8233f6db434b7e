/* Stand-in for the pen-canvas SDK, written for this project from what the colouring screens call. */
package com.samsung.sdraw;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.samsung.spensdk.SCanvasView;

import java.util.Map;

/** The pen or eraser settings over the canvas: pen colour, style, width and alpha; eraser width and clear all. */
public class SettingView extends LinearLayout {
    public static final int PEN = 1, ERASER = 2;
    static final int[] COLORS = { 0xFF000000, 0xFFE53935, 0xFFFFB300, 0xFF43A047, 0xFF1E88E5, 0xFF8E24AA };
    static final String[] COLOR_NAMES = { "Black", "Red", "Yellow", "Green", "Blue", "Purple" };
    static final int[] STYLES = { 0, 1, 2, 6 };
    static final String[] STYLE_NAMES = { "Pen", "Pencil crayon", "Marker", "Brush" };

    public SettingView(Context context, final SCanvasView canvas, int kind, Map<String, Integer> res) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFEEEEEE);
        setVisibility(GONE);
        TextView title = new TextView(context);
        title.setText(res.get(kind == PEN ? "R.string.pen_settings" : "R.string.eraser_settings"));
        addView(title);
        int row = res.get("R.layout.mspinner");
        if (kind == PEN) {
            addView(spinner(context, row, COLOR_NAMES, new Pick() {
                public void picked(int i) { canvas.setPenColor(COLORS[i]); }
            }));
            addView(spinner(context, row, STYLE_NAMES, new Pick() {
                public void picked(int i) { canvas.setPenStyle(STYLES[i]); }
            }));
            addView(seekBar(context, 1, 50, canvas.getPenWidth(), new Pick() {
                public void picked(int v) { canvas.setPenWidth(v); }
            }));
            addView(seekBar(context, 0, 255, canvas.getPenAlpha(), new Pick() {
                public void picked(int v) { canvas.setPenAlpha(v); }
            }));
        } else {
            addView(seekBar(context, 1, 100, canvas.getEraserWidth(), new Pick() {
                public void picked(int v) { canvas.setEraserWidth(v); }
            }));
            final String confirm = context.getString(res.get("R.string.confirm_clear_all"));
            Button clear = new Button(context);
            clear.setText(res.get("R.string.clear_all"));
            clear.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    new AlertDialog.Builder(getContext()).setMessage(confirm)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface d, int which) { canvas.clearAllFromSettings(); }
                            }).setNegativeButton(android.R.string.cancel, null).show();
                }
            });
            addView(clear);
        }
    }

    interface Pick {
        void picked(int value);
    }

    private static Spinner spinner(Context context, int rowLayout, String[] names, final Pick pick) {
        Spinner s = new Spinner(context, Spinner.MODE_DROPDOWN);
        s.setAdapter(new ArrayAdapter<String>(context, rowLayout, names));
        s.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) { pick.picked(position); }

            public void onNothingSelected(AdapterView<?> parent) {}
        });
        return s;
    }

    private static SeekBar seekBar(Context context, final int min, int max, int value, final Pick pick) {
        SeekBar b = new SeekBar(context);
        b.setMax(max - min);
        b.setProgress(value - min);
        b.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) pick.picked(progress + min);
            }

            public void onStartTrackingTouch(SeekBar bar) {}

            public void onStopTrackingTouch(SeekBar bar) {}
        });
        return b;
    }
}
