// Stand-in for the picker library's time picker: one wheel per shown field (year, month, day, hour, minute, second) in a dialog.
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final PickerPanel panel;
    private final OnTimeSelectListener listener;
    private final Calendar startDate;
    private final Calendar endDate;
    /** One wheel per entry of FIELDS; null where setType hid the field. */
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private Calendar date;

    private TimePickerView(Builder builder) {
        listener = builder.listener;
        startDate = builder.startDate;
        endDate = builder.endDate;
        panel = new PickerPanel(builder.context, null, 0x66000000, true);
        NumberPicker.OnValueChangeListener dayRange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDayRange();
            }
        };
        for (int i = 0; i < FIELDS.length; i++) {
            if (builder.type[i]) {
                wheels[i] = panel.addColumn(LABELS[i], Color.BLACK, 0);
            }
        }
        setRange(0, startDate == null ? 1900 : startDate.get(Calendar.YEAR),
                endDate == null ? 2100 : endDate.get(Calendar.YEAR));
        setRange(1, 1, 12);
        setRange(2, 1, 31);
        setRange(3, 0, 23);
        setRange(4, 0, 59);
        setRange(5, 0, 59);
        if (wheels[0] != null) {
            wheels[0].setOnValueChangedListener(dayRange);
        }
        if (wheels[1] != null) {
            wheels[1].setOnValueChangedListener(dayRange);
        }
        panel.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Date picked = pickedDate();
                panel.dialog.dismiss();
                if (listener != null) {
                    listener.onTimeSelect(picked, v);
                }
            }
        });
        setDate(builder.date != null ? builder.date : Calendar.getInstance());
    }

    /**
     * A date outside the range given to setRangDate is moved to the nearer end of the range, so the
     * hidden fields also come from inside the range.
     */
    public void setDate(Calendar date) {
        if (startDate != null && date.before(startDate)) {
            date = startDate;
        } else if (endDate != null && date.after(endDate)) {
            date = endDate;
        }
        this.date = (Calendar) date.clone();
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] != null) {
                int value = date.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0);
                wheels[i].setValue(value);
            }
        }
        updateDayRange();
    }

    public void show() {
        panel.dialog.show();
    }

    private void setRange(int index, int min, int max) {
        if (wheels[index] != null) {
            wheels[index].setMinValue(min);
            wheels[index].setMaxValue(max);
        }
    }

    private void updateDayRange() {
        if (wheels[2] != null) {
            Calendar month = (Calendar) date.clone();
            month.set(Calendar.DAY_OF_MONTH, 1);
            if (wheels[0] != null) {
                month.set(Calendar.YEAR, wheels[0].getValue());
            }
            if (wheels[1] != null) {
                month.set(Calendar.MONTH, wheels[1].getValue() - 1);
            }
            wheels[2].setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
    }

    /**
     * The shown fields come from the wheels, the hidden ones from the set date; the result is kept
     * inside the range given to setRangDate.
     */
    private Date pickedDate() {
        Calendar picked = (Calendar) date.clone();
        picked.set(Calendar.MILLISECOND, 0);
        picked.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < FIELDS.length; i++) {
            if (i != 2 && wheels[i] != null) {
                picked.set(FIELDS[i], wheels[i].getValue() - (FIELDS[i] == Calendar.MONTH ? 1 : 0));
            }
        }
        int day = wheels[2] != null ? wheels[2].getValue() : date.get(Calendar.DAY_OF_MONTH);
        picked.set(Calendar.DAY_OF_MONTH, Math.min(day, picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (startDate != null && picked.before(startDate)) {
            return startDate.getTime();
        }
        if (endDate != null && picked.after(endDate)) {
            return endDate.getTime();
        }
        return picked.getTime();
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;
        private boolean[] type = {true, true, true, true, true, true};

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
