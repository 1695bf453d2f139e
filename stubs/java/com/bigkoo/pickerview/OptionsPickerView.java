// Stand-in for the picker library's options picker: linked wheels (first list, then the sub-list of the picked entry) in a dialog.
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class OptionsPickerView {

    private final PickerPanel panel;
    private final OnOptionsSelectListener listener;
    private final String[] labels;
    private final int textColorCenter;
    private final int contentTextSize;
    private NumberPicker wheel1;
    private NumberPicker wheel2;
    private List<? extends List<?>> options2Items;

    private OptionsPickerView(Builder builder) {
        listener = builder.listener;
        labels = builder.labels;
        textColorCenter = builder.textColorCenter;
        contentTextSize = builder.contentTextSize;
        panel = new PickerPanel(builder.context, builder.titleText, builder.backgroundId, builder.outSideCancelable);
        panel.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int options1 = wheel1 == null ? 0 : wheel1.getValue();
                int options2 = 0;
                if (wheel2 != null) {
                    int count = options1 < options2Items.size() ? options2Items.get(options1).size() : 0;
                    options2 = Math.min(wheel2.getValue(), Math.max(count - 1, 0));
                }
                panel.dialog.dismiss();
                if (listener != null) {
                    listener.onOptionsSelect(options1, options2, 0, v);
                }
            }
        });
    }

    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items) {
        this.options2Items = options2Items;
        if (wheel1 == null) {
            wheel1 = panel.addColumn(labels == null ? null : labels[0], textColorCenter, contentTextSize);
            wheel2 = panel.addColumn(labels == null ? null : labels[1], textColorCenter, contentTextSize);
            wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fillSecondWheel(newVal);
                }
            });
        }
        PickerPanel.setItems(wheel1, texts(options1Items));
        fillSecondWheel(wheel1.getValue());
    }

    public void show() {
        panel.dialog.show();
    }

    private void fillSecondWheel(int options1) {
        List<?> items = options1 < options2Items.size() ? options2Items.get(options1) : null;
        PickerPanel.setItems(wheel2, texts(items));
    }

    private static String[] texts(List<?> items) {
        if (items == null) {
            return new String[0];
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        return texts;
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String titleText;
        private int textColorCenter = Color.BLACK;
        private int contentTextSize;
        private boolean outSideCancelable = true;
        private String[] labels;
        private int backgroundId = 0x66000000;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        /**
         * The wheels draw the platform's own divider; its colour is not changed.
         */
        public Builder setDividerColor(int dividerColor) {
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        public Builder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        public Builder setOutSideCancelable(boolean outSideCancelable) {
            this.outSideCancelable = outSideCancelable;
            return this;
        }

        public Builder setLabels(String label1, String label2, String label3) {
            labels = new String[]{label1, label2, label3};
            return this;
        }

        public Builder setBackgroundId(int backgroundId) {
            this.backgroundId = backgroundId;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
