/*
 * Chooses the MachineMapper for a gacha machine from the name carried in its DTO, and can check
 * beforehand whether a name is recognized. getMachineMapper reads the DTO name and switches over
 * fourteen name constants, creating a new mapper on each call. An unknown name throws
 * IllegalArgumentException. isValidMachine compares against the same fourteen names but ignores
 * case, whereas the switch matches case exactly. So a name that differs only in case passes the
 * check and then still throws in getMachineMapper.
 */
package com.drabenex.preguntados.gacha.machines.mapper;

import com.drabenex.preguntados.gacha.datasource.GachaMachineDTO;

public class GachaMachineMapperProvider {

    /**
     * Machine names as they appear in GachaMachineDTO.getName(). Both the switch labels and the
     * validity check depend on these exact values.
     */
    public static final String WHIMSICAL = "machine_01";
    public static final String MAJESTIC = "machine_02";
    public static final String GNARLY = "machine_03";
    public static final String ENVIRONMENT = "machine_environment";
    public static final String KINGDOMS = "machine_kingdoms";
    public static final String VIP = "machine_vip";
    public static final String CHRISTMAS = "machine_xmas_2018";
    public static final String VALENTINES_DAY = "machine_valentines_day_2019";
    public static final String DECADES = "machine_decades";
    public static final String EASTER = "machine_easter_2018";
    public static final String HALLOWEEN = "machine_halloween_2018";
    public static final String WORLD_CUP = "machine_world_cup_2018";
    public static final String ANNIVERSARY = "machine_anniversary_2018";
    public static final String SPRING = "machine_spring_2019";

    /**
     * Marker annotation with no members, placed on the machineName parameter of the lookup method.
     */
    public @interface MachineType{}


    public static MachineMapper getMachineMapper(GachaMachineDTO pGachaMachine) throws IllegalArgumentException{

        // A null DTO throws NullPointerException before the lookup runs.
        return getMachineResourcesByName(pGachaMachine.getName());
    }

    private static MachineMapper getMachineResourcesByName(@MachineType String machineName) throws IllegalArgumentException{

        // A switch on a null String throws NullPointerException, so a DTO without a name fails
        // here rather than reaching the default branch.
        switch (machineName){
            case WHIMSICAL:
                return new MachineWhimsicalResourceInfo();
            case MAJESTIC:
                return new MachineMajesticResourceInfo();
            case GNARLY:
                return new MachineGnarlyResourceInfo();
            case VIP:
                return new MachineVipResourcesInfo();
            case ENVIRONMENT:
                return new MachineEnvironmentResourceInfo();
            case KINGDOMS:
                return new MachineKingdomsResourceInfo();
            case CHRISTMAS:
                return new MachineChristmasResourceInfo();
            case VALENTINES_DAY:
                return new ValentinesDayMachineResourceInfo();
            case DECADES:
                return new DecadesMachineResourceInfo();
            case EASTER:
                return new EasterMachineResourceInfo();
            case HALLOWEEN:
                return new MachineHalloweenResourcesInfo();
            case WORLD_CUP:
                return new MachineWorldCupResourcesInfo();
            case ANNIVERSARY:
                return new MachineAnniversaryResourcesInfo();
            case SPRING:
                return new MachineSpringResourceInfo();
            default:
                // Any name outside the fourteen cases lands here, for example "machine_04" or
                // "MACHINE_01".
                throw new IllegalArgumentException("No existen recursos para la maquina " + machineName);

        }

    }

    /**
     * Each constant is the receiver of equalsIgnoreCase, so a null name simply returns false
     * instead of throwing.
     */
    public static boolean isValidMachine(GachaMachineDTO gachaMachine) {
        final String pMachineName = gachaMachine.getName();
        return WHIMSICAL.equalsIgnoreCase(pMachineName) ||
                MAJESTIC.equalsIgnoreCase(pMachineName) ||
                GNARLY.equalsIgnoreCase(pMachineName) ||
                ENVIRONMENT.equalsIgnoreCase(pMachineName) ||
                KINGDOMS.equalsIgnoreCase(pMachineName) ||
                VIP.equalsIgnoreCase(pMachineName) ||
                CHRISTMAS.equalsIgnoreCase(pMachineName) ||
                VALENTINES_DAY.equalsIgnoreCase(pMachineName) ||
                DECADES.equalsIgnoreCase(pMachineName) ||
                HALLOWEEN.equalsIgnoreCase(pMachineName) ||
                EASTER.equalsIgnoreCase(pMachineName) ||
                WORLD_CUP.equalsIgnoreCase(pMachineName) ||
                ANNIVERSARY.equalsIgnoreCase(pMachineName) ||
                SPRING.equalsIgnoreCase(pMachineName);

    }


}
