package com.dradelor.crazylive.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.dradelor.crazylive.R;
import com.dradelor.crazylive.bean.MineInfo;
import com.dradelor.crazylive.listener.OnItemClickRecyclerListener;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.List;

/**
 * 消息的holder
 */

public class RoomMessageItemHolder extends BaseViewHolder<EMMessage>{

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.content)
    TextView content;
    private EMMessage message;

    public RoomMessageItemHolder(Context context, OnItemClickRecyclerListener onItemClickRecyclerListener,
                                 View itemView) {
        super(context, onItemClickRecyclerListener, itemView);
        ButterKnife.bind(this, itemView);

    }
    @Override
    public void refreshView() {
        // The message is stored so the async callback below reads the holder's current item. The
        // row shows the sender id and the text at once; the lookup only replaces the name.
        message = getData();
        final EMMessage bound = message;
        name.setText(message.getFrom());
        // Assumes a text body; any other body type throws ClassCastException here.
        content.setText(((EMTextMessageBody) message.getBody()).getMessage());
        BmobQuery<MineInfo> bmobQuery=new BmobQuery<MineInfo>();
        // Sender ids are upper-cased before matching the uid column, so stored uids must be upper
        // case.
        bmobQuery.addWhereEqualTo("uid",message.getFrom().toUpperCase());
        // The lookup is asynchronous; a result that arrives after the holder was rebound to
        // another message is dropped.
        bmobQuery.findObjects(new FindListener<MineInfo>() {
            @Override
            public void done(List<MineInfo> list, BmobException e) {
                // On error or an empty result the row keeps the sender id as its name.
                if (e == null && bound == message) {
                    for(MineInfo info:list){
                        name.setText (info.getName ());
                    }
                }
            }
        });
    }
}
