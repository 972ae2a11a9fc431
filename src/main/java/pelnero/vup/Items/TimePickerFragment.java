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

	private static final String ARG_TEXT_VIEW_ID = "textViewId";
	private static final String ARG_TIME_TURN_ON = "timeTurnOn";
	private static final String ARG_TIME_TURN_OFF = "timeTurnOff";

	private TextView textView;

	private AlarmTime timeTurnOn;
	private AlarmTime timeTurnOff;

	public TimePickerFragment() {
	}

	/**
	 * The times and the text view's id are kept in the arguments too; a fragment the framework
	 * recreates goes through the empty constructor and takes them back from there.
	 */
	public TimePickerFragment(Builder builder) {
		this.textView = builder.textView;
		this.timeTurnOn = builder.timeTurnOn;
		this.timeTurnOff = builder.timeTurnOff;
		Bundle arguments = new Bundle();
		arguments.putInt(ARG_TEXT_VIEW_ID, builder.textView.getId());
		arguments.putSerializable(ARG_TIME_TURN_ON, builder.timeTurnOn);
		arguments.putSerializable(ARG_TIME_TURN_OFF, builder.timeTurnOff);
		setArguments(arguments);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Use the current time as the default values for the picker
		final Calendar c = Calendar.getInstance();
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int minute = c.get(Calendar.MINUTE);

		// Create a new instance of TimePickerDialog and return it
		TimePickerDialog tpd = new TimePickerDialog(getActivity(), TimePickerDialog.THEME_DEVICE_DEFAULT_DARK, this, hour, minute, DateFormat.is24HourFormat(getActivity()));

		TextView tvTitle = new TextView(getActivity());
		tvTitle.setText(R.string.select_time);
		tvTitle.setPadding(5, 3, 5, 3);
		tvTitle.setGravity(Gravity.CENTER_HORIZONTAL);
		tpd.setCustomTitle(tvTitle);

		return tpd;
	}

	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		AlarmTime alarmTime = null;

		// Recreated through the empty constructor: the fields come back from the arguments.
		if (timeTurnOn == null && timeTurnOff == null) {
			timeTurnOn = (AlarmTime) getArguments().getSerializable(ARG_TIME_TURN_ON);
			timeTurnOff = (AlarmTime) getArguments().getSerializable(ARG_TIME_TURN_OFF);
			textView = (TextView) getActivity().findViewById(getArguments().getInt(ARG_TEXT_VIEW_ID));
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

		// A recreated picker whose screen has no such view any more leaves the text to that screen.
		if (textView != null) {
			textView.setText(alarmTime.getTextTime());
		}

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
