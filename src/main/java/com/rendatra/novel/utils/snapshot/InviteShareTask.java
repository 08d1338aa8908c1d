/*
 * Builds an invite share image on the snapshotter's worker thread. It inflates the share layout,
 * picks one of six backgrounds at random, writes the invite code, then queues a capture on the
 * same thread, which runs after fillView returns. setInviteCode must be called before the build is
 * queued, because fillView reads the code at that point.
 */
package com.rendatra.novel.utils.snapshot;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.latiaodushu.R;

import java.util.Random;

public class InviteShareTask extends ShareViewTask {

    private View rootView;
    private TextView inviteCodeView;
    private String inviteCode;
    private RelativeLayout bagLayout;
    private int[] backgrounds = {R.drawable.share_1,R.drawable.share_2,
            R.drawable.share_3,R.drawable.share_4,
            R.drawable.share_5,R.drawable.share_6};

    public InviteShareTask(ViewGroup container) {
        super(container);
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    protected void fillView(final ViewSnapshotter.ResultCallback callback) throws Exception {
        // Inflates against the container without attaching to it, so the root keeps its layout
        // params, whose width and height renderView uses to measure it exactly.
        rootView = LayoutInflater.from(context).inflate(R.layout.share_img,
                container, false);
        inviteCodeView = (TextView) rootView.findViewById(R.id.txt_invite_code);
        bagLayout = (RelativeLayout) rootView.findViewById(R.id.rel_bag);
        Random random = new Random();
        int num = random.nextInt(backgrounds.length);
        bagLayout.setBackgroundResource(backgrounds[num]);
        inviteCodeView.setText(inviteCode);

        requestSave(callback);
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
