/*
 * Extends QuestionDTO with per-question factory data such as likes, dislikes, countries, language
 * and disapproval reason. It overrides the question factory downloader's download and preload
 * methods to call that downloader's translation-stat entry points instead of the question ones.
 * The overloads for the other downloader type stay inherited from QuestionDTO.
 */
package com.drabenex.preguntados.datasource.dto;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.preguntados.datasource.dto.enums.Country;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionDisapprovalReason;
import com.drabenex.preguntados.questionsfactory.presentation.mediadownloader.DownloadableMedia;
import com.drabenex.preguntados.questionsfactory.presentation.mediadownloader.PreguntadosImagesDownloader;
import com.drabenex.preguntados.sharing.SharedQuestion;
import com.drabenex.preguntados.questionsfactory.statistics.enums.TranslationOrigin;

import java.util.Date;
import java.util.List;

/**
 * One question of the user's question factory stats: the question as sent, and whether the user
 * wrote it or translated it.
 */
public class UserFactoryTranslationStatDTO extends QuestionDTO implements SharedQuestion, DownloadableMedia {

    private static final long serialVersionUID = 1L;

    private TranslationOrigin origin;
    /**
     * Kept under its snake-case name, as getTranslation_id shows; it is a separate id from the
     * inherited question id.
     */
    private long translation_id;
    private List<Country> countries;
    private Language language;
    private long likes;
    private long dislikes;
    private Date modificationDate;
    private QuestionDisapprovalReason disapprovalReason;

    /**
     * The no-argument constructor passes zero and nulls to the text-question constructor, so every
     * inherited question field starts empty until something else fills it.
     */
    public UserFactoryTranslationStatDTO() {
        super(0, null, null, null, 0, null);
    }

    public TranslationOrigin getOrigin() {
        return origin;
    }

    public long getTranslation_id() {
        return translation_id;
    }

    public List<Country> getCountries() {
        return countries;
    }

    public Language getLanguage() {
        return language;
    }

    public long getLikes() {
        return likes;
    }

    public long getDislikes() {
        return dislikes;
    }

    public Date getModificationDate() {
        return modificationDate;
    }

    public QuestionDisapprovalReason getDisapprovalReason() {
        return disapprovalReason;
    }

    @Override
    public void downloadMediaWith(PreguntadosImagesDownloader downloader) {
        downloader.downloadFromUserFactoryTranslationStatDto(this);
    }

    @Override
    public void preloadMediaWith(PreguntadosImagesDownloader downloader) {
        downloader.preloadFromUserFactoryTranslationStatDto(this);
    }
}
