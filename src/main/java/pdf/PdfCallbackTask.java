package pdf;

import android.graphics.pdf.PdfDocument;

import com.google.firebase.inappmessaging.internal.CampaignCacheClient;
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager;
import com.google.firebase.inappmessaging.internal.RateLimitProto;
import com.google.firebase.inappmessaging.internal.RateLimiterClient;
import com.google.firebase.inappmessaging.model.RateLimit;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpressionList;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse;

import streams.Source;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * One class serves several callbacks; kind decides which, and first and second must hold the types
 * that branch casts to, or a ClassCastException follows.
 */
public final class PdfCallbackTask implements tasks.Task, functions.Mapper, functions.Converter {
    public final int kind;
    public final Object first;
    public final Object second;

    public PdfCallbackTask(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // functions.Mapper
    public final Object apply(Object resourcePasser) {
        switch (this.kind) {
            case 2:
                InAppMessageStreamManager manager = (InAppMessageStreamManager) this.first;
                return InAppMessageStreamManager.n(manager, (Source) this.second, (CampaignImpressionList) resourcePasser);
            // Every kind except 2 is treated as the rate limit case.
            default:
                RateLimitProto.RateLimit rateLimit = (RateLimitProto.RateLimit) this.first;
                RateLimit limit = (RateLimit) this.second;
                return RateLimiterClient.c(rateLimit, limit, (RateLimitProto.Counter) resourcePasser);
        }
    }

    @Override // tasks.Task
    public final void run() throws IOException {
        switch (this.kind) {
            case 0:
                PdfDocument document = (PdfDocument) this.first;
                File pdfFile = (File) this.second;
                // FileOutputStream truncates an existing file. The stream is closed even if
                // writeTo throws, and the IOException reaches the caller.
                try (FileOutputStream outputStream = new FileOutputStream(pdfFile)) {
                    document.writeTo(outputStream);
                }
                return;
            // Every kind except 0 is treated as the campaign cache case.
            default:
                CampaignCacheClient.d((CampaignCacheClient) this.first, (FetchEligibleCampaignsResponse) this.second);
                return;
        }
    }
}
