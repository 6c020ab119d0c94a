/*
 * Wraps an ArticleWebActivity and an id as a no-argument callback whose invoke returns whatever
 * the selected static method returns.
 */
package com.sg.meldario.impl;

import kotlin.jvm.functions.Function0;

// Lambda that calls one of ArticleWebActivity's static bodies, chosen by id.
public final class ArticleWebActivityAction implements Function0 {
    public final int id;
    public final ArticleWebActivity activity;

    public ArticleWebActivityAction(ArticleWebActivity articleWebActivity, int id) {
        this.id = id;
        this.activity = articleWebActivity;
    }

    @Override
    public final Object invoke() {
        // Only id 0 is tested, so ids 1, 2 and -1 all reach onCloseClicked.
        switch (this.id) {
            case 0:
                return ArticleWebActivity.onFinishRequested(this.activity);
            default:
                return ArticleWebActivity.onCloseClicked(this.activity);
        }
    }
}
