package com.drabenex.preguntados.pet.presentation.dashboard;

import static org.junit.Assert.assertEquals;

import com.drabenex.preguntados.pet.core.domain.StatusType;

import org.junit.Test;

/**
 * Which pet screen a deep link opens for each pet status: the base link sends a pet that is gone home,
 * the customization link opens customization only while the pet is there.
 */
public class DeepLinkNavigationTest {

    private final FindBaseDeepLinkNavigation base = new FindBaseDeepLinkNavigation();
    private final FindCustomizationDeepLinkNavigation customization = new FindCustomizationDeepLinkNavigation();

    @Test
    public void baseLinkOpensNameOrComingSoonBeforeThePetIsThereAndHomeOtherwise() {
        assertEquals(NavigationViewData.GO_TO_NAME, base.invoke(StatusType.ARRIVED));
        assertEquals(NavigationViewData.GO_TO_COMING_SOON, base.invoke(StatusType.COMING));
        assertEquals(NavigationViewData.GO_TO_HOME, base.invoke(StatusType.GONE));
        assertEquals(NavigationViewData.GO_TO_HOME, base.invoke(StatusType.STARVING));
    }

    @Test
    public void customizationLinkOpensCustomizationOnlyWhileThePetIsThere() {
        assertEquals(NavigationViewData.GO_TO_CUSTOMIZATION, customization.invoke(StatusType.HUNGRY));
        assertEquals(NavigationViewData.GO_TO_HOME, customization.invoke(StatusType.GONE));
        assertEquals(NavigationViewData.GO_TO_NAME, customization.invoke(StatusType.ARRIVED));
        assertEquals(NavigationViewData.GO_TO_COMING_SOON, customization.invoke(StatusType.COMING));
    }
}
