/*
 * Edits a deputy's employee number and a note, starting from the values passed to the constructor.
 * The views only exist after onCreate, so setCallbacks can be called before the dialog is shown. A
 * non-empty name text acts as the flag that the current number has been checked. Every edit of the
 * number clears that flag, and submit refuses to continue without it. Confirm ends with dismiss,
 * which does not fire the cancel listener, so each close reports to exactly one callback.
 */
package com.zentaria.iportal.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zentaria.iportal.R;
import com.zentaria.iportal.util.AppUtil;

import java.net.URLEncoder;

/**
 * 代理人信息Dialog: the deputy's employee number and a note. The number's name is looked up with
 * AgentCheckTask (check button, or when the number field loses focus); confirming needs a number
 * whose name was found. Confirm hands the number and the note on; cancel, or leaving with back,
 * tells the cancel callback.
 */
public class ProxyDialog extends Dialog implements View.OnClickListener,
		View.OnFocusChangeListener, DialogInterface.OnCancelListener {

	/**
	 * Used for the toasts that ask for a number or a check.
	 */
	final Context context;
	EditText agentNoInput;
	TextView agentNameText;
	private EditText agentContentInput;
	private Button checkButton, cancelButton, confirmButton;

	/**
	 * Start values; initViews copies them into the inputs.
	 */
	private final String proxyNo;
	private final String proxyContent;

	/**
	 * Either callback may be null, and each call site checks for that.
	 */
	private ProxyInfoCallback confirmCallback;
	private ProxyCancelListener cancelCallback;

	public ProxyDialog(Context context, String proxyNo, String proxyContent) {
		super(context, R.style.dialog_normal);
		this.context = context;
		this.proxyNo = proxyNo;
		this.proxyContent = proxyContent;
	}

	public void setCallbacks(ProxyInfoCallback confirmCallback, ProxyCancelListener cancelCallback) {
		this.confirmCallback = confirmCallback;
		this.cancelCallback = cancelCallback;
	}

	/**
	 * Runs from onCreate after setContentView, so findViewById can resolve the layout's views.
	 */
	private void initViews() {
		agentNoInput = (EditText) findViewById(R.id.proxy_no);
		agentNameText = (TextView) findViewById(R.id.proxy_name);
		agentContentInput = (EditText) findViewById(R.id.proxy_content);
		checkButton = (Button) findViewById(R.id.proxy_check);
		cancelButton = (Button) findViewById(R.id.proxy_cancel);
		confirmButton = (Button) findViewById(R.id.proxy_confirm);

		// The start values are set before the text watcher is attached, so filling the fields does
		// not trigger the clearing.
		agentNoInput.setText(proxyNo);
		agentContentInput.setText(proxyContent);

		// A name found belongs to the number it was found for; changing the number clears it.
		agentNoInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Any change to the number, even a change back to the same value, empties the
				// name, so the number must be checked again.
				agentNameText.setText("");
			}
		});
		agentNoInput.setOnFocusChangeListener(this);
		checkButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	/**
	 * 校验代理人工号
	 */
	private void checkAgent() {
		// Surrounding spaces are dropped, so "  A1 " is checked as "A1".
		String agentNo = agentNoInput.getText().toString().trim();
		if (TextUtils.isEmpty(agentNo)) {
			AppUtil.showToast(context, "请输入代理人工号");
		} else {
			// The number is URL-encoded before the task gets it; a space inside the number becomes
			// "+".
			new AgentCheckTask(this).execute(URLEncoder.encode(agentNo));
		}
	}

	/**
	 * Checks run in this order: first the number must be present, then it must have been checked.
	 * Only then does the result go out and the dialog close.
	 */
	private void submit() {
		String agentNo = agentNoInput.getText().toString().trim();
		if (TextUtils.isEmpty(agentNo)) {
			AppUtil.showToast(context, "请输入代理人工号");
		} else if (TextUtils.isEmpty(agentNameText.getText())) {
			AppUtil.showToast(context, "请先校验代理人工号");
		} else {
			if (confirmCallback != null) {
				// The note is trimmed and may be empty; the number is passed in the same trimmed
				// form that was checked.
				confirmCallback.onResult(agentNo, agentContentInput.getText().toString().trim());
			}
			// dismiss does not call onCancel, so the cancel callback is not told on confirm.
			dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.proxy_check :
				checkAgent();
				break;
			case R.id.proxy_cancel :
				// Dialog.cancel calls the cancel listener that onCreate set, which ends in
				// onCancel below.
				cancel();
				break;
			case R.id.proxy_confirm :
				submit();
				break;
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// A check starts on blur only when there is a number and no name yet, so leaving an
		// already checked field costs no second request. isShowing keeps a focus loss after the
		// dialog has closed from starting a check.
		if (!hasFocus && isShowing() && !TextUtils.isEmpty(agentNoInput.getText().toString().trim())
				&& TextUtils.isEmpty(agentNameText.getText())) {
			checkAgent();
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (cancelCallback != null) {
			cancelCallback.onCancel();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_proxy);
		// Touching outside is turned off, so only the cancel button or back reaches onCancel.
		setCanceledOnTouchOutside(false);
		setOnCancelListener(this);
		initViews();
	}
}
