/*
 * Callback contract with one method that receives a list of Competence items.
 */
package com.renreno.views;

import com.renreno.models.Competence;

import java.util.List;

public interface CompetenciesListView {

    void setCompetenciesList(List<Competence> competenciesList);
}
