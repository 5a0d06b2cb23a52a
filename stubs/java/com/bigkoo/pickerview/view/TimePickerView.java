// Stand-in for Android-PickerView's TimePickerView: only used as a field type, so it is empty.
package com.bigkoo.pickerview.view;

public class TimePickerView {
}
