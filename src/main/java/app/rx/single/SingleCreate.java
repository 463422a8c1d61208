package app.rx.single;

import ih.e_2;
import ih.g_2;
import ih.i_2;
import ih.j_2;

public final class SingleCreate<T> extends e_2<T> {

    final j_2<? extends T> source;

    public SingleCreate(j_2<? extends T> source) {
        this.source = source;
    }

    @Override
    public void B(g_2<? super T> observer) {
        // Each subscription wraps the downstream observer in a new CreateObserver before handing
        // it to the source.
        source.a(createObserver(observer));
    }

    public static <T> i_2<T> createObserver(g_2<? super T> s) {
        return new CreateObserver<>(s);
    }

    // Passes the single success value or error on to the downstream observer.
    static final class CreateObserver<T>
            extends ph.g_2<T> implements i_2<T> {

        jh.a_2 upstream;

        CreateObserver(g_2<? super T> downstream) {
            super(downstream);
        }

        @Override
        public void a(jh.a_2 d) {
            // The upstream is stored and the downstream notified only when validate accepts it.
            if (mh.a_2.validate(this.upstream, d)) {
                this.upstream = d;

                a.a(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            b(value);
        }

        @Override
        public void onError(Throwable e) {
            c(e);
        }

        /**
         * Disposing also disposes the stored upstream, so cancelling from downstream reaches the
         * source.
         */
        @Override
        public void dispose() {
            super.dispose();
            upstream.dispose();
        }
    }
}
