// Stand-in for the picker library's item interface: an item gives the text its picker column shows.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
