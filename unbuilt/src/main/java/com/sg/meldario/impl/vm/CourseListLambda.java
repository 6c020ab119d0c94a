/*
 * Passes a list result and its String to one of two CourseListViewModel loaders, with the stored
 * view model first. Index 0 selects the classic list loader; any other index selects the course
 * list loader.
 */
package com.sg.meldario.impl.vm;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class CourseListLambda implements Function2 {
    // Selects which callback invoke() forwards to.
    public final int switching_field;
    /**
     * The view model every branch receives first; fixed at construction.
     */
    public final CourseListViewModel viewModel;

    public CourseListLambda(CourseListViewModel model, int i) {
        this.switching_field = i;
        this.viewModel = model;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.switching_field) {
            case 0:
                return CourseListViewModel$getCourseClassicList$1.onCourseClassicListLoaded(this.viewModel, (List) obj, (String) obj2);
            default:
                return CourseListViewModel$getCourseList$1.onCourseListLoaded(this.viewModel, (List) obj, (String) obj2);
        }
    }
}
