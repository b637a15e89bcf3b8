/*
 * Loads the user's messages from a URL on a worker thread and shows them in the activity's list
 * through a ReplyAdapter. onPreExecute starts a MyIdeaTimer that finishes after 5000 ms and then
 * cancels the task without interrupting it. A slow request therefore still completes, but its
 * result goes to onCancelled(result) rather than onPostExecute. Both paths show the same outcomes:
 * rows for status 1 with messages, a no-data toast for an empty list, the server message for any
 * other status, and the req_result_4 text for a null result.
 */
package com.zentaria.iportal.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.zentaria.iportal.R;
import com.zentaria.iportal.adapter.ReplyAdapter;
import com.zentaria.iportal.bean.MessageItem;
import com.zentaria.iportal.bean.MyMessageInfo;
import com.zentaria.iportal.util.PortalApi;
import com.zentaria.iportal.util.ToastUtils;

import java.util.List;

/**
 * 我的建议异步任务
 * */
class MyIdeaTask extends AsyncTask<String, Void, MyMessageInfo> {

    final AtyMyIdea ideaActivity;
    /**
     * Created in onPreExecute, so it is set before either result callback runs.
     */
    MyIdeaTimer timer;

    MyIdeaTask(AtyMyIdea activity) {
        ideaActivity = activity;
    }

    protected MyMessageInfo doInBackground(String... params) {
        MyMessageInfo myMessageInfo = null;
        // params[0] is the request URL. A null or empty URL skips the request, and the task yields
        // null.
        String url = params[0];
        if (!TextUtils.isEmpty(url)) {
            myMessageInfo = new PortalApi().getMyMessages(url);
        }
        return myMessageInfo;
    }

    protected void onPostExecute(MyMessageInfo result) {
        super.onPostExecute(result);
        // Stops the countdown so onFinish cannot cancel a task that has already delivered its
        // result.
        timer.cancel();
        if (result != null) {

            String status = result.getStatus();
            // TextUtils.equals accepts a null status, which falls through to the server-message
            // toast.
            if (TextUtils.equals(status, "1")) {
                List<MessageItem> myMessagesList = result.getMessages();

                // On status 1, getMessages must not return null, because size is called on it.
                if (myMessagesList.size() == 0) {

                    ToastUtils.showToastWithDuration(ideaActivity, "暂无数据",
                            Toast.LENGTH_SHORT);
                } else {

                    ReplyAdapter myMessagesListViewAdapter = new ReplyAdapter(
                            ideaActivity.getApplicationContext(),
                            myMessagesList, R.layout.list_item_myideas);
                    // 为ListView填充数据
                    ideaActivity.my_idea_listView
                            .setAdapter(myMessagesListViewAdapter);
                }

            } else {

                ToastUtils.showToastWithDuration(ideaActivity,
                        result.getMessage(), Toast.LENGTH_SHORT);
            }
        } else {

            ToastUtils.showToastWithDuration(ideaActivity,
                    ideaActivity.getString(R.string.req_result_4),
                    Toast.LENGTH_SHORT);
        }
    }

    /**
     * Runs instead of onPostExecute once cancel has been called, for example by the timer after
     * 5000 ms. The request has still run to completion, so its result, which may be null, gets the
     * same handling as in onPostExecute. The timer is not stopped here.
     */
    protected void onCancelled(MyMessageInfo result) {
        if (result != null) {
            String status = result.getStatus();
            if (TextUtils.equals(status, "1")) {
                List<MessageItem> myMessagesList = result.getMessages();

                if (myMessagesList.size() == 0) {

                    ToastUtils.showToastWithDuration(ideaActivity, "暂无数据",
                            Toast.LENGTH_SHORT);
                } else {

                    ReplyAdapter myMessagesListViewAdapter = new ReplyAdapter(
                            ideaActivity.getApplicationContext(),
                            myMessagesList, R.layout.list_item_myideas);
                    // 为ListView填充数据
                    ideaActivity.my_idea_listView
                            .setAdapter(myMessagesListViewAdapter);
                }

            } else {

                ToastUtils.showToastWithDuration(ideaActivity,
                        result.getMessage(), Toast.LENGTH_SHORT);
            }
        } else {

            ToastUtils.showToastWithDuration(ideaActivity,
                    ideaActivity.getString(R.string.req_result_4),
                    Toast.LENGTH_SHORT);
        }

    }

    protected void onCancelled() {
        super.onCancelled();

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The task gets 5000 ms, with a tick logged about every 1000 ms before onFinish calls
        // cancel(false).
        timer = new MyIdeaTimer(this, 5000, 1000);
        timer.start();
    }

}
