package pelnero.vup.Items;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.TimePicker;

import com.pelnero.app.vup.R;

import java.util.Calendar;

import pelnero.base.common.VupApplication;
import pelnero.vup.setting.AlarmTime;
import pelnero.vup.utils.VupUtil;

/**
 * Time picker that stores a turn-on or turn-off time, shows it in a TextView and reschedules when
 * auto on/off is enabled.
 */
public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

	private TextView textView;

	private AlarmTime timeTurnOn;
	private AlarmTime timeTurnOff;

	public TimePickerFragment() {
	}

	/**
	 * These fields are not saved; a fragment the framework recreates goes through the empty
	 * constructor and has them null.
	 */
	public TimePickerFragment(Builder builder) {
		this.textView = builder.textView;
		this.timeTurnOn = builder.timeTurnOn;
		this.timeTurnOff = builder.timeTurnOff;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Use the current time as the default values for the picker
		final Calendar c = Calendar.getInstance();
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int minute = c.get(Calendar.MINUTE);

		// Create a new instance of TimePickerDialog and return it
		TimePickerDialog tpd = new TimePickerDialog(getActivity(), android.app.TimePickerDialog.THEME_DEVICE_DEFAULT_DARK, this, hour, minute, DateFormat.is24HourFormat(getActivity()));

		TextView tvTitle = new TextView(getActivity());
		tvTitle.setText(R.string.select_time);
		tvTitle.setPadding(5, 3, 5, 3);
		tvTitle.setGravity(Gravity.CENTER_HORIZONTAL);
		tpd.setCustomTitle(tvTitle);

		return tpd;
	}

	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		AlarmTime alarmTime = null;
		String aMpM = " AM";

		// Hours 12 to 23 get the PM suffix.
		if (hourOfDay > 11) {
			aMpM = " PM";
		}

		// Turn-on wins when both times are set; one of them must be non-null or alarmTime stays
		// null below.
		if (timeTurnOn != null) {
			alarmTime = timeTurnOn;
			// The object from the builder is changed in place, then stored in the settings.
			alarmTime.setHour(hourOfDay);
			alarmTime.setMinute(minute);
			VupApplication.settingVup.setTimeTurnOn(alarmTime);
		} else if (timeTurnOff != null) {
			alarmTime = timeTurnOff;
			alarmTime.setHour(hourOfDay);
			alarmTime.setMinute(minute);
			VupApplication.settingVup.setTimeTurnOff(alarmTime);
		}

		String minuteStr;
		// Pads to two digits, so 9 and 5 display as "9:05 AM".
		if (alarmTime.getMinute() <= 9) {
			minuteStr = "0" + alarmTime.getMinute();
		} else {
			minuteStr = alarmTime.getMinute() + "";
		}
		textView.setText(alarmTime.getHour() + ":" + minuteStr + aMpM);

		// Reschedules with both stored times, only while auto on/off is enabled.
		if (VupApplication.settingVup.getIsAutoOnOff()) {
			VupUtil.scheduleTurnOnOffVUP(getContext(), VupApplication.settingVup.getTimeTurnOn(), VupApplication.settingVup.getTimeTurnOff());
		}

	}

	public static class Builder {
		TextView textView;
		AlarmTime timeTurnOn;
		AlarmTime timeTurnOff;

		public Builder(TextView textViewUpdated) {
			this.textView = textViewUpdated;
		}

		public Builder textViewUpdated(TextView textViewUpdated) {
			this.textView = textViewUpdated;
			return this;
		}

		public Builder timeTurnOn(AlarmTime timeTurnOn) {
			this.timeTurnOn = timeTurnOn;
			return this;
		}

		public Builder timeTurnOff(AlarmTime timeTurnOff) {
			this.timeTurnOff = timeTurnOff;
			return this;
		}

		public TimePickerFragment build() {
			return new TimePickerFragment(this);
		}

	}
}
