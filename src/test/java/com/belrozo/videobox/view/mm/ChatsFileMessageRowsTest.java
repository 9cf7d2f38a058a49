/*
 * Checks the chat rows for file-integration messages. ChatMessageItem values are built directly
 * and given to the received and sent row views through setMessageItem. Each test reuses one row
 * for several items, so every assertion checks that the new item replaces what the previous one
 * showed. The last test wires one listener to all three callbacks and checks the order in which
 * events reach it.
 */
package com.belrozo.videobox.view.mm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.View;

import com.alririx.shangfayun.R;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.mm.ZoomMessage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.chats.list.ChatMessageItem;
import app.chats.list.MessageActionListener;

@RunWith(RobolectricTestRunner.class)
// The SDK screens need no app start; the plain Application stands in for AppApplication.
@Config(application = Application.class)
public class ChatsFileMessageRowsTest {

    /**
     * Builds a group-chat message for 合同.pdf with fixed ids and sender, so only the size, the
     * integration type and the transfer vary between cases. A null transfer means none is in
     * progress.
     */
    private static ChatMessageItem fileMessage(long size, int type, ZoomMessage.FileTransferInfo transfer) {
        ChatMessageItem item = new ChatMessageItem();
        item.sessionId = "group-1";
        item.messageGuid = "m-1";
        item.screenName = "李四";
        item.senderJid = "lisi@example";
        item.isGroupChat = true;
        item.showSenderName = true;
        item.fileIntegrationInfo = new PTAppProtos.FileIntegrationInfo("合同.pdf", size, type);
        item.fileTransferInfo = transfer;
        return item;
    }

    private static ZoomMessage.FileTransferInfo transfer(int state, long done, long speed, int error) {
        ZoomMessage.FileTransferInfo t = new ZoomMessage.FileTransferInfo();
        t.state = state;
        t.transferredSize = done;
        t.bitsPerSecond = speed;
        t.prevError = error;
        return t;
    }

    @Test
    public void receivedFileShowsProgressErrorsAndOrigin() {
        Application app = RuntimeEnvironment.getApplication();
        MMMessageFileIntegrationFromView row = new MMMessageFileIntegrationFromView(app);

        // With 512 of 2048 bytes done at speed 1536, the size reads 0.5/2 KB (1.5 KB/s). The bar
        // sits at 512 / 2048 = 25 percent, and the cancel button shows while the transfer runs.
        row.setMessageItem(fileMessage(2048, 1, transfer(1, 512, 1536, 0)));
        assertEquals("合同.pdf", row.fileNameView.getText().toString());
        assertEquals("0.5/2 KB (1.5 KB/s)", row.fileSizeView.getText().toString());
        assertEquals(25, row.downloadProgressBar.getProgress());
        assertEquals(View.VISIBLE, row.cancelButton.getVisibility());
        assertEquals("李四", row.screenNameView.getText().toString());
        assertNotNull(row.messagePanel.getBackground());

        // With state 2 and error 21, the size text is replaced by the error message.
        row.setMessageItem(fileMessage(2048, 1, transfer(2, 512, 0, 21)));
        assertEquals("文件过大", row.fileSizeView.getText().toString());

        // No transfer: the finished view, with the drive the file comes from.
        row.setMessageItem(fileMessage(3 * 1024 * 1024, 1, null));
        // 3 × 1024 × 1024 bytes shows as 3 MB, followed by the source for integration type 1. The
        // title row is hidden in this case.
        assertEquals("3 MB 来自 Dropbox", row.fileSizeView.getText().toString());
        assertEquals(View.GONE, row.cancelButton.getVisibility());
        assertEquals(View.GONE, row.titleLayout.getVisibility());
    }

    @Test
    public void sentFileShowsSendingAndFailure() {
        MMMessageFileIntegrationToView row = new MMMessageFileIntegrationToView(RuntimeEnvironment.getApplication());
        ChatMessageItem sending = fileMessage(100, 9, transfer(1, 50, 10, 0));
        sending.isMine = true;
        sending.sendState = 1;
        // sendState 1 with a transfer shows the sending spinner, and the 100-byte file is counted
        // in B.
        row.setMessageItem(sending);
        assertEquals(View.VISIBLE, row.progressBar.getVisibility());
        assertEquals("50/100 B (10 B/s)", row.fileSizeView.getText().toString());

        ChatMessageItem failed = fileMessage(100, 9, null);
        failed.sendState = 4;
        // sendState 4 with no transfer shows the failure icon and hides the spinner. The size is
        // followed by the open-in-browser text for type 9.
        row.setMessageItem(failed);
        assertEquals(View.VISIBLE, row.statusImage.getVisibility());
        assertEquals(View.GONE, row.progressBar.getVisibility());
        assertEquals("100 B 在浏览器中打开", row.fileSizeView.getText().toString());
    }

    @Test
    public void cancelAndLongPressReachTheList() {
        MMMessageFileIntegrationFromView row = new MMMessageFileIntegrationFromView(RuntimeEnvironment.getApplication());
        final List<String> calls = new ArrayList<>();
        MessageActionListener list = new MessageActionListener() {
            @Override
            public void showContextMenu(ChatMessageItem item) {
                calls.add("menu " + item.messageGuid);
            }

            @Override
            public boolean avatarLongClick(ChatMessageItem item) {
                calls.add("avatar " + item.messageGuid);
                return true;
            }

            @Override
            public void cancelDownload(ChatMessageItem item) {
                calls.add("cancel " + item.messageGuid);
            }
        };
        // One object takes the cancel, context-menu and avatar callbacks, so the calls list shows
        // which control reached which callback.
        row.setOnClickCancelListener(list);
        row.setOnShowContextMenuListener(list);
        row.setOnLongClickAvatarListener(list);
        row.setMessageItem(fileMessage(2048, 1, transfer(1, 512, 100, 0)));
        row.cancelButton.performClick();
        row.messagePanel.performLongClick();
        row.avatarView.performLongClick();
        // Calls arrive in tap order: cancel, then panel long-press, then avatar long-press, each
        // with guid m-1.
        assertEquals("[cancel m-1, menu m-1, avatar m-1]", calls.toString());

        // A new loading row shows its load-more panel before any item is set.
        MMMessageLodingView loading = new MMMessageLodingView(RuntimeEnvironment.getApplication());
        assertEquals(View.VISIBLE, loading.findViewById(R.id.panelLoadMoreView).getVisibility());
    }
}
