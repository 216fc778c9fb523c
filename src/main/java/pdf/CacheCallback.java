package pdf;

import com.google.firebase.inappmessaging.internal.CampaignCacheClient;
import com.google.firebase.inappmessaging.internal.ProgramaticContextualTriggers;
import com.google.firebase.inappmessaging.internal.injection.modules.ProgrammaticContextualTriggerFlowableModule;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse;

import streams.Emitter;

/**
 * The target's type depends on the entry point: CampaignCacheClient for test, PdfExporter for
 * accept, Emitter for onEventTrigger. Any other type throws ClassCastException.
 */
public final class CacheCallback implements tasks.Condition, functions.Receiver, ProgramaticContextualTriggers.Listener {
    public final Object target;

    public CacheCallback(Object target) {
        this.target = target;
    }

    @Override // tasks.Condition
    public final boolean test(Object objectPasser) {
        return CampaignCacheClient.c((CampaignCacheClient) this.target, (FetchEligibleCampaignsResponse) objectPasser);
    }

    @Override // functions.Receiver
    public final void accept(Object throwablePasser) {
        ((PdfExporter) this.target).handleError((Throwable) throwablePasser);
    }

    @Override // com.google.firebase.inappmessaging.internal.ProgramaticContextualTriggers.Listener
    public final void onEventTrigger(final String event) {
        ProgrammaticContextualTriggerFlowableModule.b((Emitter) this.target, event);
    }
}
