package app.appupdate;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.FileProvider;

import app.util3.AppHolder;

import java.io.File;

import p.b.b.a.a;

public class InstallApkTask extends a {
    public InstallApkTask(Object[] state) {
        super(state);
    }

    @Override
    public Object b(Object[] args) {
        Object[] state = this.a_4;
        Context context = (Context) state[0];
        File file = (File) state[1];
        p.b.a.a joinPoint = (p.b.a.a) state[2];
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addFlags(268435456);
        intent.addFlags(1);
        intent.setDataAndType(FileProvider.getUriForFile(AppHolder.getApplication(), "com.lanredor.kaka", file), "application/vnd.android.package-archive");
        context.startActivity(intent);
        return null;
    }
}
