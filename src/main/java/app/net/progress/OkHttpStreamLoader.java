package app.net.progress;

import f.c.a.p.q_2;
import f.c.a.p.x.g_2;
import f.c.a.p.x.m_2;
import f.c.a.p.x.n_2;

import java.io.InputStream;

import n.i_2;

/**
 * Model loader that serves every URL model through OkHttpStreamFetcher with the given call
 * factory.
 */
public class OkHttpStreamLoader implements m_2 {
    public final i_2.a callFactory;

    public OkHttpStreamLoader(i_2.a callFactory) {
        this.callFactory = callFactory;
    }

    /**
     * Accepts every model; any model must be a g_2 or the cast fails.
     */
    @Override
    public boolean a(Object model) {
        g_2 url = (g_2) model;
        return true;
    }

    @Override
    public m_2.a b(Object model, int width, int height, q_2 options) {
        g_2 url = (g_2) model;
        return new m_2.a<>(url, new OkHttpStreamFetcher(this.callFactory, url));
    }

    public static class Factory implements n_2<g_2, InputStream> {
        public i_2.a callFactory;

        public Factory(i_2.a client) {
            this.callFactory = client;
        }

        @Override
        public m_2<g_2, InputStream> c(f.c.a.p.x.q_2 multiFactory) {
            return new OkHttpStreamLoader(this.callFactory);
        }

        @Override
        public void a() {
        }
    }
}
