/*
 * Bean wrapping a list of ConfirmationDTO entries; the list stays null until setList is called.
 */
package com.drabenex.gamescommon.shop.dto;

import java.util.List;

@SuppressWarnings("UnusedDeclaration")
public class ConfirmationListDTO {
    private List<ConfirmationDTO> list;

    public List<ConfirmationDTO> getList() {
        return list;
    }

    public void setList(List<ConfirmationDTO> list) {
        this.list = list;
    }
}
