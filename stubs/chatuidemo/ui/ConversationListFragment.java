/*
 * Stand-in for the chat kit's demo conversation list (the Hyphenate chat service): a plain list,
 * built in code, of the conversations kept on this device; a tap opens ChatActivity. No network.
 */
package chatuidemo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists each conversation with its last message, the most recent first.
 */
public class ConversationListFragment extends Fragment {

    private final List<String> mIds = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        ListView list = new ListView(getActivity());
        mAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(getActivity(), ChatActivity.class).putExtra("userId", mIds.get(position)));
            }
        });
        TextView empty = new TextView(getActivity());
        empty.setText("暂无会话");
        empty.setPadding(24, 24, 24, 24);
        root.addView(list);
        root.addView(empty);
        list.setEmptyView(empty);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        mIds.clear();
        mIds.addAll(EMClient.getInstance().chatManager().getConversationIds());
        List<String> rows = new ArrayList<>();
        for (String id : mIds) {
            List<EMMessage> messages = EMClient.getInstance().chatManager().getMessages(id);
            String last = messages.isEmpty() ? "" : messages.get(messages.size() - 1).getText();
            rows.add(ChatActivity.displayName(id, null) + "\n" + last);
        }
        mAdapter.clear();
        mAdapter.addAll(rows);
        mAdapter.notifyDataSetChanged();
    }
}
