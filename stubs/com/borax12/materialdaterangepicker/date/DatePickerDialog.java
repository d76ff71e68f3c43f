// Stand-in for MaterialDateRangePicker's DatePickerDialog (com.borax12.materialdaterangepicker):
// a plain framework dialog with a start and an end android.widget.DatePicker and OK, which hands
// both dates to OnDateSetListener.onDateSet. With setAutoHighlight(true) the end date follows the start.
package com.borax12.materialdaterangepicker.date;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DatePickerDialog extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth,
                       int yearEnd, int monthOfYearEnd, int dayOfMonthEnd);
    }

    private OnDateSetListener listener;
    private boolean autoHighlight;
    DatePicker startPicker;
    DatePicker endPicker;

    public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        DatePickerDialog dialog = new DatePickerDialog();
        Bundle args = new Bundle();
        args.putInt("year", year);
        args.putInt("month", monthOfYear);
        args.putInt("day", dayOfMonth);
        dialog.setArguments(args);
        dialog.listener = listener;
        return dialog;
    }

    public void setOnDateSetListener(OnDateSetListener listener) {
        this.listener = listener;
    }

    public void setAutoHighlight(boolean autoHighlight) {
        this.autoHighlight = autoHighlight;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView startLabel = new TextView(getActivity());
        startLabel.setText("Start");
        startPicker = new DatePicker(getActivity());
        TextView endLabel = new TextView(getActivity());
        endLabel.setText("End");
        endPicker = new DatePicker(getActivity());
        endPicker.init(args.getInt("year"), args.getInt("month"), args.getInt("day"), null);
        startPicker.init(args.getInt("year"), args.getInt("month"), args.getInt("day"), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                if (autoHighlight) {
                    endPicker.updateDate(year, monthOfYear, dayOfMonth);
                }
            }
        });
        layout.addView(startLabel);
        layout.addView(startPicker);
        layout.addView(endLabel);
        layout.addView(endPicker);
        // Only an OK button is offered. The library's range picker also has a Cancel button.
        return new AlertDialog.Builder(getActivity())
                .setView(layout)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onDateSet(DatePickerDialog.this,
                                    startPicker.getYear(), startPicker.getMonth(), startPicker.getDayOfMonth(),
                                    endPicker.getYear(), endPicker.getMonth(), endPicker.getDayOfMonth());
                        }
                    }
                })
                .create();
    }
}
