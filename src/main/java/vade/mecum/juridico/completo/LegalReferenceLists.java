/*
 * Builds fixed lookup tables of legal texts and handles the first steps of updating them from the
 * web. The constructor fills four lists. Two hold STF and TST súmula pages. The other two are
 * parallel lists of law titles and addresses, where a law's number is its index; user laws are
 * numbered from 501 and keep their address in SharedPreferences. firstLawToUpdate picks where an
 * update of all laws starts, skipping fixed exclusions and laws marked deleted in preferences.
 * updatePage then writes the súmula-run state to the same preferences and returns the first page
 * to fetch, and progressNumber turns a law number into a 1-based position that puts user laws
 * straight after the built-in ones.
 */
package vade.mecum.juridico.completo;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds fixed reference tables of legal texts and where to fetch them. The fields are
 * package-private, mutable lists. Any class in the package can reorder or resize them and break the
 * index pairing that lawTitles and lawUrls rely on.
 */
public final class LegalReferenceLists {
    
    /**
     * Ten TST súmula pages. When law 45 starts, updatePage returns the one at index 0 and resets
     * the preference indiceUrlSumulaTSTsendoAtualizada to 0, so the order of these adds decides
     * which page a run begins with.
     */
    List<String> tstSumulaUrls = new ArrayList();
    /**
     * Eight STF súmula pages, used the same way for law 42 with the preference
     * indiceUrlSumulaSTFsendoAtualizada.
     */
    List<String> stfSumulaUrls;
    /**
     * lawTitles and lawUrls both end up with 119 entries, indices 0 to 118, and entry i of one
     * belongs to entry i of the other. The methods below use only lawUrls.size() to find where the
     * built-in laws end.
     */
    List<String> lawTitles;
    /** The laws past the end of this list are user laws, whose pages are kept in preferences. */
    List<String> lawUrls;

    /**
     * The laws the update of all laws does not load: parts saved from another law's page, and laws
     * with no page to update from.
     */
    private static final List<Integer> notUpdatedAlone = Arrays.asList(80, 81, 82, 83, 44, 58, 66, 100, 103, 114,
            116, 93, 94, 11, 95, 1, 98, 2, 96, 0, 99, 36, 97, 118);

    /**
     * Each add appends, so a law's number is the position of its add. Inserting or removing an
     * entry shifts every later number, including the fixed 42, 45 and 46 in updatePage and the
     * numbers in notUpdatedAlone. Appending changes lawUrls.size(), which moves the point where
     * firstLawToUpdate jumps to 501 and the numbers progressNumber gives user laws.
     */
    public LegalReferenceLists () {
        // Index 0 of tstSumulaUrls, the page updatePage returns for law 45.
        this.tstSumulaUrls.add("http://www3.tst.jus.br/jurisprudencia/Sumulas_com_indice/Sumulas_Ind_1_50.html");
        this.tstSumulaUrls.add("http://www3.tst.jus.br/jurisprudencia/Sumulas_com_indice/Sumulas_Ind_51_100.html");
        this.tstSumulaUrls.add("http://www3.tst.jus.br/jurisprudencia/Sumulas_com_indice/Sumulas_Ind_101_150.html");
        this.tstSumulaUrls.add("http://www3.tst.jus.br/jurisprudencia/Sumulas_com_indice/Sumulas_Ind_151_200.html");
        this.tstSumulaUrls.add("http://www3.tst.jus.br/jurisprudencia/Sumulas_com_indice/Sumulas_Ind_201_250.html");
        this.tstSumulaUrls.add("http://www3.tst.jus.br/jurisprudencia/Sumulas_com_indice/Sumulas_Ind_251_300.html");
        this.tstSumulaUrls.add("http://www3.tst.jus.br/jurisprudencia/Sumulas_com_indice/Sumulas_Ind_301_350.html");
        this.tstSumulaUrls.add("http://www3.tst.jus.br/jurisprudencia/Sumulas_com_indice/Sumulas_Ind_351_400.html");
        this.tstSumulaUrls.add("http://www3.tst.jus.br/jurisprudencia/Sumulas_com_indice/Sumulas_Ind_401_450.html");
        this.tstSumulaUrls.add("http://www3.tst.jus.br/jurisprudencia/Sumulas_com_indice/Sumulas_Ind_451_600.html");
       
        this.stfSumulaUrls = new ArrayList();
        // Index 0 of stfSumulaUrls, the page updatePage returns for law 42.
        this.stfSumulaUrls.add("http://www.stf.jus.br/portal/cms/verTexto.asp?servico=jurisprudenciaSumula&pagina=sumula_001_100");
        this.stfSumulaUrls.add("http://www.stf.jus.br/portal/cms/verTexto.asp?servico=jurisprudenciaSumula&pagina=sumula_101_200");
        this.stfSumulaUrls.add("http://www.stf.jus.br/portal/cms/verTexto.asp?servico=jurisprudenciaSumula&pagina=sumula_201_300");
        this.stfSumulaUrls.add("http://www.stf.jus.br/portal/cms/verTexto.asp?servico=jurisprudenciaSumula&pagina=sumula_301_400");
        this.stfSumulaUrls.add("http://www.stf.jus.br/portal/cms/verTexto.asp?servico=jurisprudenciaSumula&pagina=sumula_401_500");
        this.stfSumulaUrls.add("http://www.stf.jus.br/portal/cms/verTexto.asp?servico=jurisprudenciaSumula&pagina=sumula_501_600");
        this.stfSumulaUrls.add("http://www.stf.jus.br/portal/cms/verTexto.asp?servico=jurisprudenciaSumula&pagina=sumula_601_700");
        this.stfSumulaUrls.add("http://www.stf.jus.br/portal/cms/verTexto.asp?servico=jurisprudenciaSumula&pagina=sumula_701_800");
                                        
        this.lawTitles = new ArrayList();
        // Index 0; its address is at index 0 of lawUrls, and 0 is in notUpdatedAlone, so
        // firstLawToUpdate steps past it.
        this.lawTitles.add("CONSTITUIÇÃO DE 1988 - Parte 1");
        this.lawTitles.add("CÓDIGO CIVIL - Parte 1");
        this.lawTitles.add("CÓDIGO DE PROCESSO CIVIL - Parte 1");
        this.lawTitles.add("CÓDIGO PENAL");
        this.lawTitles.add("CÓDIGO DE PROCESSO PENAL");
        this.lawTitles.add("REGIME JURÍDICO DOS SERVIDORES PÚBLICOS CIVIS DA UNIÃO - LEI 8112 DE 1990");
        this.lawTitles.add("CÓDIGO TRIBUTÁRIO NACIONAL");
        this.lawTitles.add("CÓDIGO DE DEFESA DO CONSUMIDOR");
        this.lawTitles.add("CÓDIGO DE TRÂNSITO BRASILEIRO");
        this.lawTitles.add("LEI DAS LICITAÇÕES - LEI Nº 8.666 DE 1993");
        this.lawTitles.add("CÓDIGO COMERCIAL BRASILEIRO");
        // Index 11, the first CLT part; it is in notUpdatedAlone, like its second part at index
        // 95, while the complete CLT at index 106 is not.
        this.lawTitles.add("CONSOLIDAÇÃO DAS LEIS DO TRABALHO (CLT) - Parte 1");
        this.lawTitles.add("CÓDIGO PENAL MILITAR");
        this.lawTitles.add("CÓDIGO DE  PROCESSO PENAL MILITAR");
        this.lawTitles.add("CÓDIGO ELEITORAL");
        this.lawTitles.add("ESTATUTO DA ADVOCACIA E A OAB - LEI Nº 8.906 DE 1994");
        this.lawTitles.add("ESTATUTO DAS CIDADES - LEI Nº 10.257 DE 2001");
        this.lawTitles.add("ESTATUTO DA CRIANÇA E DO ADOLESCENTE - LEI Nº 8.069 DE 1990");
        this.lawTitles.add("ESTATUTO DA IGUALDADE RACIAL - LEI Nº 12.288 DE 2010");
        this.lawTitles.add("ESTATUTO DO DESARMAMENTO - LEI Nº 10.826 DE 2003");
        this.lawTitles.add("ESTATUTO DO DESARMAMENTO (REGULAMENTAÇÃO) - DECRETO Nº 5.123 DE 2004");
        this.lawTitles.add("ESTATUTO DO ESTRANGEIRO - LEI Nº 6.815 DE 1980");
        this.lawTitles.add("ESTATUTO DO IDOSO - LEI Nº 10.741 DE 2003");
        this.lawTitles.add("ESTATUTO DO TORCEDOR - LEI Nº 10.671 DE 2003");
        this.lawTitles.add("LEI DAS CONTRAVENÇÕES PENAIS - DECRETO-LEI Nº 3.688 DE 1941");
        this.lawTitles.add("LEI DAS S/A - LEI Nº 6.404 DE 1976");
        this.lawTitles.add("LEI DE ABUSO DE AUTORIDADE - LEI Nº 4.898 DE 1965");
        this.lawTitles.add("LEI DE INTRODUÇÃO ÀS NORMAS DO DIREITO BRASILEIRO - DECRETO-LEI Nº 4.657 DE 1942");
        this.lawTitles.add("LEI DE REGISTROS PÚBLICOS - LEI Nº 6.015 DE 1973");
        this.lawTitles.add("LEI DE TÓXICOS - LEI Nº 11.343 DE 2006");
        this.lawTitles.add("LEI DOS JUIZADOS ESPECIAIS CÍVEIS E CRIMINAIS - LEI Nº 9.099 DE 1995");
        this.lawTitles.add("CÓDIGO BRASILEIRO DE AERONÁUTICA");
        this.lawTitles.add("CÓDIGO DE ÁGUAS");
        this.lawTitles.add("CÓDIGO DE MINAS");
        this.lawTitles.add("CÓDIGO FLORESTAL");
        this.lawTitles.add("CÓDIGO BRASILEIRO DE TELECOMUNICAÇÕES");
        this.lawTitles.add("ESTATUTO NACIONAL DA MICROEMPRESA E DA EMPRESA DE PEQUENO PORTE - Parte 1");
        this.lawTitles.add("ESTATUTO DA TERRA");
        this.lawTitles.add("ESTATUTO DOS MUSEUS");
        this.lawTitles.add("ESTATUTO DOS MILITARES");
        this.lawTitles.add("ESTATUTO DOS REFUGIADOS");
        this.lawTitles.add("ESTATUTO DO ÍNDIO");
        // Index 42: updatePage returns the first STF súmula page for this law instead of lawUrls
        // entry 42, and sets estouAtualizandoSumulasSTF.
        this.lawTitles.add("SÚMULAS DO SUPREMO TRIBUNAL FEDERAL");
        this.lawTitles.add("SÚMULAS VINCULANTES");
        this.lawTitles.add("SÚMULAS DO CONSELHO DA JUSTIÇA FEDERAL");
        // Index 45: updatePage returns the first TST súmula page for this law and sets
        // estouAtualizandoSumulasTST.
        this.lawTitles.add("SÚMULAS DO TRIBUNAL SUPERIOR DO TRABALHO");
        // Index 46: updatePage returns "" for this law without reading its lawUrls entry.
        this.lawTitles.add("SÚMULAS DO SUPERIOR TRIBUNAL DE JUSTIÇA");
        this.lawTitles.add("SÚMULAS DO TRIBUNAL SUPERIOR ELEITORAL");
        this.lawTitles.add("LEI DE FALÊNCIAS - LEI Nº 11.101 DE 2005");
        this.lawTitles.add("LEI MARIA DA PENHA - LEI Nº 11.340 DE 2006");
        this.lawTitles.add("LEI DA AÇÃO CIVIL PÚBLICA - LEI Nº 7.347 DE 1985");
        this.lawTitles.add("LEI DA AÇÃO POPULAR - LEI Nº 4.717 DE 1965");
        this.lawTitles.add("LEI DOS CRIMES HEDIONDOS - LEI Nº 8.072 DE 1990");
        this.lawTitles.add("LEI DA IMPROBIDADE ADMINISTRATIVA - LEI Nº 8.429 DE 1992");
        this.lawTitles.add("LEI DA INTERCEPTAÇÃO DE COMUNICAÇÕES TELEFÔNICAS - LEI Nº 9.296 DE 1996");
        this.lawTitles.add("LEI DE EXECUÇÃO PENAL - LEI Nº 7.210 DE 1984");
        this.lawTitles.add("LEI ORGÂNICA DA MAGISTRATURA NACIONAL - LEI COMPLEMENTAR Nº 35 DE 1979");
        this.lawTitles.add("LEI DO MANDADO DE SEGURANÇA - LEI 12.016 DE 2009");
        this.lawTitles.add("ENUNCIADOS DO FONAJEF - FÓRUM NACIONAL DOS JUIZADOS ESPECIAIS FEDERAIS");
        this.lawTitles.add("ENUNCIADOS DO FONAJE - FÓRUM NACIONAL DE JUIZADOS ESPECIAIS");
        this.lawTitles.add("SÚMULAS DA TNU");
        this.lawTitles.add("LEI ORGÂNICA DA SEGURIDADE SOCIAL - LEI Nº 8.212 DE 1991");
        this.lawTitles.add("LEI DOS PLANOS DE BENEFÍCIOS DA PREVIDÊNCIA SOCIAL - LEI 8.213 DE 1991");
        this.lawTitles.add("LEI DO INQUILINATO - LEI Nº 8.245 DE 1991");
        this.lawTitles.add("LEI DA AÇÃO DE ALIMENTOS - LEI Nº 5.478 DE 1968");
        this.lawTitles.add("LEI DA CONCUBINA - LEI Nº 8.971 DE 1994");
        this.lawTitles.add("ORIENTAÇÕES JURISPRUDENCIAIS DO TRIBUNAL SUPERIOR DO TRABALHO");
        this.lawTitles.add("LEI DO SISTEMA FINANCEIRO NACIONAL - LEI 4.595 DE 1964");
        this.lawTitles.add("LEI DO CHEQUE - LEI Nº 7.357 DE 1985");
        this.lawTitles.add("LEI DO PROCESSO ADMINISTRATIVO FEDERAL - LEI 9.784 DE 1999");
        this.lawTitles.add("LEI DA ORGANIZAÇÃO DA ASSISTÊNCIA SOCIAL (LOAS)");
        this.lawTitles.add("LEI DO AUXÍLIO-REABILITAÇÃO PSICOSSOCIAL");
        this.lawTitles.add("LEI DE DIRETRIZES ORÇAMENTÁRIAS 2012 (LDO)");
        this.lawTitles.add("LEI DA LAVAGEM DE DINHEIRO");
        this.lawTitles.add("LEI DA AÇÃO DIRETA DE INCONSTITUCIONALIDADE");
        this.lawTitles.add("LEI DA ARGÜIÇÃO DE DESCUMPRIMENTO DE PRECEITO FUNDAMENTAL");
        this.lawTitles.add("LEI DO FGTS");
        this.lawTitles.add("LEI DOS DIREITOS AUTORAIS");
        this.lawTitles.add("LEI DOS CRIMES CONTRA A ORDEM TRIBUTÁRIA");
        this.lawTitles.add("LEI DE ORÇAMENTO");
        // Indices 80 to 83 share one address in lawUrls, and all four are in notUpdatedAlone.
        this.lawTitles.add("REGULAMENTO DA PREVIDÊNCIA SOCIAL - Parte 1");
        this.lawTitles.add("REGULAMENTO DA PREVIDÊNCIA SOCIAL - Parte 2");
        this.lawTitles.add("REGULAMENTO DA PREVIDÊNCIA SOCIAL - Parte 3");
        this.lawTitles.add("REGULAMENTO DA PREVIDÊNCIA SOCIAL - Parte 4");
        this.lawTitles.add("LEI DA ARBITRAGEM");
        this.lawTitles.add("LEI KANDIR");
        this.lawTitles.add("LEI DOS CARTÓRIOS");
        this.lawTitles.add("LEI DE DIRETRIZES E BASES (LDB)");
        this.lawTitles.add("LEI DA TORTURA");
        this.lawTitles.add("LEI DE EXECUÇÕES FISCAIS (LEF)");
        this.lawTitles.add("LEI DE PROTESTO");
        this.lawTitles.add("LEI DO SEGURO DPVAT");
        this.lawTitles.add("LEI DOS CRIMES AMBIENTAIS");
        this.lawTitles.add("REGULAMENTO ADUANEIRO - Parte 1");
        this.lawTitles.add("REGULAMENTO ADUANEIRO - Parte 2");
        this.lawTitles.add("CONSOLIDAÇÃO DAS LEIS DO TRABALHO (CLT) - Parte 2");
        this.lawTitles.add("CÓDIGO DE PROCESSO CIVIL - Parte 2");
        this.lawTitles.add("ESTATUTO NACIONAL DA MICROEMPRESA E DA EMPRESA DE PEQUENO PORTE - Parte 2");
        this.lawTitles.add("CÓDIGO CIVIL - Parte 2");
        // Index 99, the second part of the Constitution; its address repeats index 0's.
        this.lawTitles.add("CONSTITUIÇÃO DE 1988 - Parte 2");
        this.lawTitles.add("CBO - CLASSIFICAÇÃO BRASILEIRA DE OCUPAÇÕES");
        this.lawTitles.add("LEI DE RESPONSABILIDADE FISCAL (LRF)");
        this.lawTitles.add("LEI DE INELEGIBILIDADE (COM AS ALTERAÇÕES DA LEI DA FICHA LIMPA)");
        this.lawTitles.add("PRECEDENTES NORMATIVOS DO TST");
        // Index 104, the last entry before the complete versions.
        this.lawTitles.add("LEI DOS DOCUMENTOS DE IDENTIFICAÇÃO PESSOAL");
        
        // Index 105 starts the complete versions, indices 105 to 110. Their addresses repeat those
        // of split parts: Constitution 0 and 99, CLT 11 and 95, Código Civil 1 and 98, CPC 2 and
        // 96, microempresa 36 and 97, Regulamento Aduaneiro 93 and 94. Every one of those part
        // indices is in notUpdatedAlone and none of 105 to 110 is, so firstLawToUpdate steps over
        // the parts but not over the complete versions.
        this.lawTitles.add("CONSTITUIÇÃO DE 1988 - COMPLETA");
        this.lawTitles.add("CONSOLIDAÇÃO DAS LEIS DO TRABALHO (CLT) - COMPLETA");
        this.lawTitles.add("CÓDIGO CIVIL - COMPLETO");
        this.lawTitles.add("CÓDIGO DE PROCESSO CIVIL - COMPLETO");
        this.lawTitles.add("ESTATUTO NACIONAL DA MICROEMPRESA E DA EMPRESA DE PEQUENO PORTE - COMPLETO");
        this.lawTitles.add("REGULAMENTO ADUANEIRO - COMPLETO");
        this.lawTitles.add("LEI DE ASSISTÊNCIA JUDICIÁRIA");
        this.lawTitles.add("LEI DO CONDOMÍNIO");
        this.lawTitles.add("LEI DOS PLANOS DE SAÚDE");
        this.lawTitles.add("CÓDIGO DE ÉTICA E DISCIPLINA DA OAB ANTIGO");
        this.lawTitles.add("LEI DO MOTORISTA PROFISSIONAL");
        this.lawTitles.add("REGULAMENTO GERAL DO ESTATUTO DA ADVOCACIA E DA OAB");
        this.lawTitles.add("NOVO CÓDIGO DE PROCESSO CIVIL");
        // Index 118, the last built-in law, and it is in notUpdatedAlone. firstLawToUpdate jumps
        // from lawUrls.size() - 1, which is this index, straight to 501.
        this.lawTitles.add("CÓDIGO DE ÉTICA E DISCIPLINA DA OAB NOVO");
                
        // Filled in the same order as lawTitles. For any number from lawUrls.size() up, updatePage
        // reads the address from the preference "urlLeiUsuario" plus the number instead.
        this.lawUrls = new ArrayList();
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/constituicao/ConstituicaoCompilado.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/leis/2002/L10406compilada.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/leis/L5869compilada.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/decreto-lei/Del2848compilado.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/decreto-lei/Del3689Compilado.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/leis/L8112compilado.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/leis/L5172Compilado.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/leis/L8078compilado.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/leis/L9503Compilado.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/leis/L8666compilado.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/leis/L0556-1850.htmCompilado.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/decreto-lei/Del5452compilado.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/decreto-lei/Del1001Compilado.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/decreto-lei/Del1002Compilado.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/leis/L4737compilado.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/leis/L8906.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/leis/LEIS_2001/L10257.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/leis/L8069Compilado.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/_Ato2007-2010/2010/Lei/L12288.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/leis/2003/L10.826compilado.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/_ato2004-2006/2004/decreto/d5123.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/leis/L6815.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/leis/2003/L10.741compilado.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/leis/2003/L10.671compilado.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/decreto-lei/del3688.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/leis/L6404compilada.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/leis/L4898.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/decreto-lei/Del4657compilado.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/leis/L6015compilada.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/_ato2004-2006/2006/lei/l11343.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/leis/L9099.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/leis/L7565compilado.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/decreto/D24643compilado.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/decreto-lei/Del0227compilado.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/_Ato2011-2014/2012/Lei/L12651compilado.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/leis/L4117Compilada.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/leis/LCP/Lcp123.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/leis/L4504compilada.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/_Ato2007-2010/2009/Lei/L11904.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/leis/l6880compilada.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/Leis/L9474.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/Leis/L6001.htm");
        // Index 42; updatePage checks for 42 before reading lawUrls, so this entry is never
        // returned.
        this.lawUrls.add("http://SÚMULAS DO SUPREMO TRIBUNAL FEDERAL");
        this.lawUrls.add("http://www.stf.jus.br/portal/cms/verTexto.asp?servico=jurisprudenciaSumulaVinculante");
        this.lawUrls.add("http://SÚMULAS DO CONSELHO DA JUSTIÇA FEDERAL");
        // Index 45, likewise never returned by updatePage, which hands out the first TST súmula
        // page instead.
        this.lawUrls.add("http://SÚMULAS DO TRIBUNAL SUPERIOR DO TRABALHO");
        // Index 46, never returned by updatePage, which gives "" for this law.
        this.lawUrls.add("http://SÚMULAS DO SUPERIOR TRIBUNAL DE JUSTIÇA");
        this.lawUrls.add("http://www.tse.jus.br/sadJudSjur/sumulas/actionBRSSearch.do?toc=true&configName=SUMU");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/_ato2004-2006/2005/lei/l11101.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/_ato2004-2006/2006/lei/l11340.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/leis/L7347Compilada.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/leis/L4717.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/leis/L8072compilada.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/leis/L8429.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/Leis/L9296.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/leis/L7210compilado.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/leis/lcp/Lcp35.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/_ato2007-2010/2009/lei/l12016.htm");
        this.lawUrls.add("http://ENUNCIADOS DO FONAJEF - FÓRUM NACIONAL DOS JUIZADOS ESPECIAIS FEDERAIS");
        this.lawUrls.add("http://www.amb.com.br/fonaje/?p=32");
        this.lawUrls.add("http://www2.jf.jus.br/phpdoc/virtus/listaSumulas.php");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/leis/L8212compilado.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/leis/L8213compilado.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/leis/L8245compilado.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/leis/L5478.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/leis/L8971.htm");
        this.lawUrls.add("http://ORIENTAÇÕES JURISPRUDENCIAIS DO TRIBUNAL SUPERIOR DO TRABALHO");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/leis/L4595compilado.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/leis/L7357.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/leis/L9784.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/leis/L8742compilado.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/Leis/2003/L10.708.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/_Ato2011-2014/2011/Lei/L12465.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/leis/L9613compilado.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/leis/L9868.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/Leis/L9882.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/leis/L8036compilada.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/leis/L9610.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/leis/L8137.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/leis/L4320compilado.htm");
        // Indices 80 to 83 hold the same address, and all four are in notUpdatedAlone.
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/decreto/d3048compilado.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/decreto/d3048compilado.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/decreto/d3048compilado.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/decreto/d3048compilado.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/leis/L9307.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/leis/LCP/Lcp87.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/leis/L8935.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/leis/L9394.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/leis/L9455.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/leis/L6830.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/leis/L9492.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/leis/L6194.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/leis/L9605.htm");
        // Indices 93 and 94, both Regulamento Aduaneiro parts, share the address that index 110
        // also holds.
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/_ato2007-2010/2009/decreto/d6759.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/_ato2007-2010/2009/decreto/d6759.htm");
        // Indices 95 to 99 are second parts whose addresses repeat those of the first parts and of
        // indices 105 to 109.
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/decreto-lei/Del5452compilado.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/leis/L5869compilada.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/leis/LCP/Lcp123.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/leis/2002/L10406compilada.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/constituicao/ConstituicaoCompilado.htm");
        this.lawUrls.add("http://CBO - CLASSIFICAÇÃO BRASILEIRA DE OCUPAÇÕES");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/leis/LCP/Lcp101.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/leis/LCP/Lcp64.htm");
        this.lawUrls.add("http://PRECEDENTES NORMATIVOS DO TST");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/leis/l5553.htm");
        
        // Index 105, the first complete version; from here lawUrls runs parallel to the last block
        // of lawTitles.
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/constituicao/ConstituicaoCompilado.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/decreto-lei/Del5452compilado.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/leis/2002/L10406compilada.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/leis/L5869compilada.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/leis/LCP/Lcp123.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/_ato2007-2010/2009/decreto/d6759.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/leis/L1060compilada.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/leis/L4591compilado.htm");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/leis/L9656compilado.htm");
        this.lawUrls.add("http://CÓDIGO DE ÉTICA E DISCIPLINA DA OAB ANTIGO");
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/_Ato2011-2014/2012/Lei/L12619.htm");
        this.lawUrls.add("http://REGULAMENTO GERAL DO ESTATUTO DA ADVOCACIA E DA OAB");
        
        this.lawUrls.add("http://www.planalto.gov.br/ccivil_03/_Ato2015-2018/2015/Lei/L13105.htm");
        // Index 118, the last add, which makes lawUrls.size() 119; lawTitles must stay the same
        // length.
        this.lawUrls.add("http://CÓDIGO DE ÉTICA E DISCIPLINA DA OAB NOVO");
    }

    /**
     * The first law of an update of all laws up to lastLaw, neither deleted nor left out; past
     * lastLaw when there is none. The user laws (501 on) come after the built-in ones.
     */
    int firstLawToUpdate(SharedPreferences prefs, int lastLaw) {
        // Counts from 0 whatever lastLaw is, so a negative lastLaw returns 0 without looking at
        // any law.
        int law = 0;
        // Keeps stepping while the law is within range and either in notUpdatedAlone or flagged
        // deleted. The flag is stored under "capitulo", then the number passed through
        // HtmlTextUtils.padToThreeChars, then "excluido", and defaults to false. Because of the
        // short-circuit, the preference is read only for laws not in notUpdatedAlone. For example,
        // 0, 1 and 2 are all in the list, so with no deletions and lastLaw 10 the loop stops at 3.
        while (law <= lastLaw && (notUpdatedAlone.contains(law)
                || prefs.getBoolean("capitulo" + HtmlTextUtils.padToThreeChars(Integer.valueOf(law).toString(), 3) + "excluido", false))) {
            // From the last built-in index, 118 with the present lists, it goes to 501, skipping
            // 119 to 500. With lastLaw below 501 that ends the loop and returns 501, which is past
            // lastLaw. If lastLaw is a user law n and every law up to it is skipped, the result is
            // n + 1.
            law = law == lawUrls.size() - 1 ? 501 : law + 1;
        }
        return law;
    }

    /**
     * The first page to load to update the law: its official page, a user law's saved address, or
     * the first page of the STF or TST súmulas, whose run of pages starts here; "" for the STJ
     * súmulas, which come from a PDF. A súmula run left unfinished by an error ends here.
     */
    String updatePage(SharedPreferences prefs, int law) {
        // Written for every law, not just the súmulas. Each flag becomes true only for its own law
        // number, and both page indices go back to 0. commit writes synchronously, so these values
        // are stored before this method returns the first page.
        prefs.edit().putBoolean("estouAtualizandoSumulasSTF", law == 42).putBoolean("estouAtualizandoSumulasTST", law == 45)
                .putInt("indiceUrlSumulaSTFsendoAtualizada", 0).putInt("indiceUrlSumulaTSTsendoAtualizada", 0).commit();
        // Checked before the súmula cases. Any number from lawUrls.size() up reads "urlLeiUsuario"
        // plus the number, and gets "" when nothing is stored. This covers user laws from 501 and
        // also 119 to 500.
        if (law >= lawUrls.size()) {
            return prefs.getString("urlLeiUsuario" + law, "");
        }
        // Checked before lawUrls is read, and the stored STF page index was just set to 0 to match
        // the page returned here.
        if (law == 42) {
            return stfSumulaUrls.get(0);
        }
        // Index 0 of tstSumulaUrls; the stored TST page index was just set to 0 to match.
        if (law == 45) {
            return tstSumulaUrls.get(0);
        }
        // 46 gives "", the same value as an unset user law. Every other number below
        // lawUrls.size() gets its lawUrls entry, including numbers in notUpdatedAlone.
        return law == 46 ? "" : lawUrls.get(law);
    }

    /** The law's number in "Atualizando lei i de n": the user laws come after the built-in ones. */
    int progressNumber(int law) {
        // With 119 built-in laws, law 501 gives 501 - 501 + 119 + 1 = 120, right after law 118's
        // 119, and law 5 gives 6. Numbers 119 to 500 take the second branch, as law + 1.
        return law >= 501 ? law - 501 + lawUrls.size() + 1 : law + 1;
    }
}
