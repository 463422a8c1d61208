/*
 * Writes a webservice and a topic manager directly into a NavigationContext's fields; each setter
 * overwrites any earlier value without checks.
 */
package navigation;

import de.elmenex.messeapp.core.TopicManager;
import de.elmenex.messeapp.core.update.json.JsonWebservice;

/**
 * Sets the dependencies of a {@link NavigationContext}.
 */
public final class NavigationInjector
{
	public static void setWebservice(NavigationContext context, final JsonWebservice webservice)
	{
	    context.webservice = webservice;
	}

    public static void setCoreConfig(NavigationContext context, TopicManager topicManager)
    {
        context.coreConfig = topicManager;
    }
}
