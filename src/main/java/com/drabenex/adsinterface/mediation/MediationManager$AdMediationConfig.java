/*
 * Pairs a mediator type with an id, bound to the MediationManager instance passed in. equals and
 * hashCode both combine the manager, id and mediator, so they must be changed together to keep
 * equal objects hashing alike.
 */
package com.drabenex.adsinterface.mediation;

public class MediationManager$AdMediationConfig {

    private MediationManager$AdMediatorType mediator;
    private String id;

    /**
     * Owning manager, used in equality. Configs from different managers are never equal, even with
     * the same id and mediator. It must not be null, because hashCode and equals dereference it.
     */
    final MediationManager outer;

    public MediationManager$AdMediationConfig(MediationManager manager, MediationManager$AdMediatorType mediator,
            String id)
    {
        outer = manager;
        this.mediator = mediator;
        this.id = id;
    }

    public MediationManager$AdMediatorType getMediator()
    {
        return mediator;
    }

    public String getId()
    {
        return id;
    }

    public int hashCode()
    {
        // Example: manager hash 1 gives 31 * 32 = 992. An id hash of 2 and a mediator hash of 3
        // then give 31 * 994 + 3 = 30817.
        int outerPart = 31 * (31 + getOuterType().hashCode());
        int idHash;
        if(id == null)
            idHash = 0;
        else
            idHash = id.hashCode();
        return 31 * (outerPart + idHash) + (mediator == null ? 0 : mediator.hashCode());
    }

    public boolean equals(Object obj)
    {
        boolean isEqual = true;
        // The same reference is equal at once. Otherwise class, manager, id (null-safe) and
        // mediator are checked in turn, and the first mismatch yields false.
        if(this != obj)
        {
            if(obj == null)
                isEqual = false;
            else
            if(getClass() != obj.getClass())
                isEqual = false;
            else
            if(!getOuterType().equals(((MediationManager$AdMediationConfig)obj).getOuterType()))
                isEqual = false;
            else
            if(id == null)
            {
                if(((MediationManager$AdMediationConfig)obj).id != null)
                    isEqual = false;
                else
                if(mediator != ((MediationManager$AdMediationConfig)obj).mediator)
                    isEqual = false;
            } else
            if(!id.equals(((MediationManager$AdMediationConfig)obj).id))
                isEqual = false;
            else
            if(mediator != ((MediationManager$AdMediationConfig)obj).mediator)
                isEqual = false;
        }
        return isEqual;
    }

    private MediationManager getOuterType()
    {
        return outer;
    }
}
