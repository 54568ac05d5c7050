/*
 * Holds per-question stat entries together with a total count. The no-arg constructor sets
 * nothing, so both come only from deserialization. Nothing here ties total to the size of the
 * list.
 */
package com.drabenex.preguntados.datasource.dto;

import java.io.Serializable;
import java.util.List;

public class UserQuestionStatsDTO implements Serializable
{
    private static final long serialVersionUID = 1L;

    private List<UserFactoryTranslationStatDTO> questions;
    private int total;

    public UserQuestionStatsDTO()
    {
    }

    public List<UserFactoryTranslationStatDTO> getQuestions()
    {
        return questions;
    }

    public int getTotal()
    {
        return total;
    }
}
