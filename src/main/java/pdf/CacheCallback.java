package pdf;

import io.reactivex.functions.Consumer;

/**
 * Hands a failure of the PDF write to the PdfExporter held as target.
 */
public final class CacheCallback implements Consumer {
    public final Object target;

    public CacheCallback(Object target) {
        this.target = target;
    }

    @Override
    public final void accept(Object error) {
        ((PdfExporter) this.target).handleError((Throwable) error);
    }
}
